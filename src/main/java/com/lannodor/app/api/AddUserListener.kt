/*
 * Gets the reply already parsed into a UserDetail, logs it and forwards that object; a failure
 * forwards the error's response, or the ANError if none came, unless the request was cancelled.
 */
package com.lannodor.app.api

import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.lannodor.app.models.UserDetail

class AddUserListener(
        private val apiResponse: ApiResponse
) : ParsedRequestListener<UserDetail> {

    override fun onResponse(response: UserDetail) {
        ShelfAPI.printSuccess(response)
        apiResponse.onSuccess(response)
    }

    override fun onError(anError: ANError) {
        ShelfAPI.printError(anError.response)
        if (!ShelfAPI.isCancelled(anError)) apiResponse.onError(anError.response ?: anError)
    }
}
