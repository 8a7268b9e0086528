/*
 * Bridges a Video request to apiResponse: ShelfAPI logs the parsed Video, which is then passed to
 * onSuccess.
 */
package com.lannodor.app.api

import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.lannodor.app.models.Video

internal class GetAppVideoListener(private val apiResponse: ApiResponse) :
    ParsedRequestListener<Video> {
    override fun onResponse(response: Video) {
        ShelfAPI.printSuccess(response)
        apiResponse.onSuccess(response)
    }

    /**
     * Any ANError is logged and forwarded as is, with no isCancelled filter and no unwrapping to
     * anError.response.
     */
    override fun onError(anError: ANError) {
        ShelfAPI.printError(anError)
        apiResponse.onError(anError)
    }
}
