package com.lannodor.app.api

import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.lannodor.app.models.ShelfResponse

internal class GetUserShelvesListener(private val apiResponse: ApiResponse) :
    ParsedRequestListener<ShelfResponse> {
    override fun onResponse(response: ShelfResponse) {
        ShelfAPI.printSuccess(response)
        apiResponse.onSuccess(response)
    }

    /**
     * Notifies apiResponse before logging, and both get anError.response rather than the ANError
     * itself, unless no response came (no connection): then the callback gets the ANError. A cancelled
     * request is not passed on.
     */
    override fun onError(anError: ANError) {
        if (!ShelfAPI.isCancelled(anError)) apiResponse.onError(anError.response ?: anError)
        ShelfAPI.printError(anError.response)
    }
}
