/*
 * Logs a parsed Reply through ShelfAPI and then hands it to apiResponse.onSuccess; failures follow
 * the same log-then-callback order.
 */
package com.lannodor.app.api

import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.lannodor.app.models.Reply

internal class GetAppCommentsReplyListener(private val apiResponse: ApiResponse) :
    ParsedRequestListener<Reply> {
    override fun onResponse(response: Reply) {
        ShelfAPI.printSuccess(response)
        apiResponse.onSuccess(response)
    }

    /**
     * The callback receives the ANError object itself; it is never unwrapped to its response or
     * filtered for cancellation.
     */
    override fun onError(anError: ANError) {
        ShelfAPI.printError(anError)
        apiResponse.onError(anError)
    }
}
