/*
 * Logs the JSON reply and forwards it, while a failure logs and forwards the ANError itself, with
 * no check for cancellation.
 */
package com.lannodor.app.api

import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import org.json.JSONObject

class CreateNotificationListener(private val apiResponse: ApiResponse) : JSONObjectRequestListener {

    override fun onResponse(response: JSONObject) {
        ShelfAPI.printSuccess(response)
        apiResponse.onSuccess(response)
    }

    override fun onError(anError: ANError) {
        ShelfAPI.printError(anError)
        apiResponse.onError(anError)
    }
}
