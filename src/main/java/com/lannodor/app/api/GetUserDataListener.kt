package com.lannodor.app.api

import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.lannodor.app.models.UserDetail

internal class GetUserDataListener(private val apiResponse: ApiResponse) :
    ParsedRequestListener<UserDetail> {
    override fun onResponse(response: UserDetail) {
        ShelfAPI.printSuccess(response)
        apiResponse.onSuccess(response)
    }

    /**
     * Callback runs before the log, and both receive anError.response rather than the ANError
     * itself, unless no response came (no connection): then the callback gets the ANError. A cancelled
     * request is not passed on.
     */
    override fun onError(anError: ANError) {
        if (!ShelfAPI.isCancelled(anError)) apiResponse.onError(anError.response ?: anError)
        ShelfAPI.printError(anError.response)
    }
}
