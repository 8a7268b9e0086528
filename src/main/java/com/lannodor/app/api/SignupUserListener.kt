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
     * Only the error's HTTP response is passed on; the callback sees the ANError itself only when
     * no response came (no connection); a cancelled request is not passed on.
     */
    override fun onError(anError: ANError) {
        ShelfAPI.printError(anError.response)
        if (!ShelfAPI.isCancelled(anError)) apiResponse.onError(anError.response ?: anError)
    }
}
