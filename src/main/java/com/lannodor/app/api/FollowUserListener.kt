/*
 * Forwards before logging in both cases; a failure forwards the error's response, or the ANError
 * when none came, and a cancelled request is only logged.
 */
package com.lannodor.app.api

import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import org.json.JSONObject

class FollowUserListener(private val apiResponse: ApiResponse) : JSONObjectRequestListener {

    override fun onResponse(response: JSONObject) {
        apiResponse.onSuccess(response)
        ShelfAPI.printSuccess(response)
    }

    override fun onError(anError: ANError) {
        if (!ShelfAPI.isCancelled(anError)) apiResponse.onError(anError.response ?: anError)
        ShelfAPI.printError(anError.response)
    }
}
