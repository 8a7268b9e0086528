/*
 * Logs the JSON reply but forwards only its success field; a failure forwards the error's response
 * or the ANError, except when the request was cancelled.
 */
package com.lannodor.app.api

import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import org.json.JSONObject

class DeleteAppListener(private val apiResponse: ApiResponse) : JSONObjectRequestListener {

    override fun onResponse(response: JSONObject) {
        ShelfAPI.printSuccess(response)
        // optString turns a non-string value into its text and never returns null.
        apiResponse.onSuccess(response.optString("success"))
    }

    override fun onError(anError: ANError) {
        ShelfAPI.printError(anError.response)
        if (!ShelfAPI.isCancelled(anError)) apiResponse.onError(anError.response ?: anError)
    }
}
