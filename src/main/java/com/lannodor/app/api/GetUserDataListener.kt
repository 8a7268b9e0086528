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
     * itself.
     */
    override fun onError(anError: ANError) {
        apiResponse.onError(anError.response)
        ShelfAPI.printError(anError.response)
    }
}
