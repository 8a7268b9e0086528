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
     * itself.
     */
    override fun onError(anError: ANError) {
        apiResponse.onError(anError.response)
        ShelfAPI.printError(anError.response)
    }
}
