/*
 * Logs a parsed Popup through ShelfAPI, then passes it to apiResponse.onSuccess.
 */
package com.lannodor.app.api

import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.lannodor.app.models.Popup

internal class GetPopupListener(private val apiResponse: ApiResponse) :
    ParsedRequestListener<Popup> {
    override fun onResponse(response: Popup) {
        ShelfAPI.printSuccess(response)
        apiResponse.onSuccess(response)
    }

    /**
     * Logging and callback differ: printError sees only anError.response, but onError receives the
     * full ANError, with no isCancelled filter.
     */
    override fun onError(anError: ANError) {
        ShelfAPI.printError(anError.response)
        apiResponse.onError(anError)
    }
}
