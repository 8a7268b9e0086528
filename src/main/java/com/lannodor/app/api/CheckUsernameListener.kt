/*
 * Takes the raw string reply, logs it and forwards it unchanged; a failure forwards the error's
 * response, or the ANError if none came, except when the request was cancelled.
 */
package com.lannodor.app.api

import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.StringRequestListener

class CheckUsernameListener(private val apiResponse: ApiResponse) : StringRequestListener {

    override fun onResponse(response: String) {
        ShelfAPI.printSuccess(response)
        apiResponse.onSuccess(response)
    }

    override fun onError(anError: ANError) {
        ShelfAPI.printError(anError.response)
        if (!ShelfAPI.isCancelled(anError)) apiResponse.onError(anError.response ?: anError)
    }
}
