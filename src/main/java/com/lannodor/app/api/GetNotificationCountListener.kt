/*
 * Hands the raw, unparsed JSONObject reply to apiResponse before logging it; on failure the
 * callback also runs before the log.
 */
package com.lannodor.app.api

import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import org.json.JSONObject

internal class GetNotificationCountListener(private val apiResponse: ApiResponse) :
    JSONObjectRequestListener {
    override fun onResponse(response: JSONObject) {
        apiResponse.onSuccess(response)
        ShelfAPI.printSuccess(response)
    }

    /**
     * The callback gets the whole ANError, while only anError.response is logged.
     */
    override fun onError(anError: ANError) {
        apiResponse.onError(anError)
        ShelfAPI.printError(anError.response)
    }
}
