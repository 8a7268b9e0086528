/*
 * Forwards a JSON-object result or the ANError to the caller's ApiResponse, and only afterwards
 * prints it through ShelfAPI.
 */
package com.lannodor.app.api

import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import org.json.JSONObject

class UnFollowUserListener(private val apiResponse: ApiResponse): JSONObjectRequestListener {

    override fun onResponse(response: JSONObject) {
        apiResponse.onSuccess(response)
        ShelfAPI.printSuccess(response)
    }

    override fun onError(anError: ANError) {
        // Callback before printing, the reverse of most listeners here.
        apiResponse.onError(anError)
        ShelfAPI.printError(anError.response)
    }
}
