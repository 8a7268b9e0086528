/*
 * Forwards the AppsResponse of a request to apiResponse.onSuccess after ShelfAPI logs it.
 */
package com.lannodor.app.api

import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.lannodor.app.models.AppsResponse

internal class GetAppsByCategoryListener(private val apiResponse: ApiResponse) :
    ParsedRequestListener<AppsResponse> {
    override fun onResponse(response: AppsResponse) {
        ShelfAPI.printSuccess(response)
        apiResponse.onSuccess(response)
    }

    /**
     * Both the log and the callback get the whole ANError here, whereas the by-status and
     * by-user-id listeners pass anError.response and drop cancels.
     */
    override fun onError(anError: ANError) {
        ShelfAPI.printError(anError)
        apiResponse.onError(anError)
    }
}
