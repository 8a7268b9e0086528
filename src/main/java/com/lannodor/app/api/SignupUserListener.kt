package com.lannodor.app.api

import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.lannodor.app.models.UserDetail

class SignupUserListener(private val apiResponse: ApiResponse): ParsedRequestListener<UserDetail> {
    override fun onResponse(response: UserDetail) {
        ShelfAPI.printSuccess(response)
        apiResponse.onSuccess(response)
    }

    /**
     * Only the error's HTTP response is passed on, so the callback never sees the ANError itself.
     */
    override fun onError(anError: ANError) {
        ShelfAPI.printError(anError.response)
        apiResponse.onError(anError.response)
    }
}
