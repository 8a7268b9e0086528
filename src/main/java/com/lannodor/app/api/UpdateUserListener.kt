package com.lannodor.app.api

import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.lannodor.app.models.UserDetail

class UpdateUserListener(private val apiResponse: ApiResponse): ParsedRequestListener<UserDetail> {
    override fun onResponse(response: UserDetail) {
        ShelfAPI.printSuccess(response)
        apiResponse.onSuccess(response)
    }

    /**
     * Passes the error's HTTP response rather than the ANError (the ANError when none came; a
     * cancel is not passed on), matching SignupUserListener's error handling.
     */
    override fun onError(anError: ANError) {
        ShelfAPI.printError(anError.response)
        if (!ShelfAPI.isCancelled(anError)) apiResponse.onError(anError.response ?: anError)
    }
}
