/*
 * Only prints a JSON-object request's outcome through ShelfAPI, the success body or the error's
 * HTTP response, with no callback to any caller.
 */
package com.lannodor.app.api

import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import org.json.JSONObject

class UpdateNotificationListener: JSONObjectRequestListener {
    override fun onResponse(response: JSONObject) {
        ShelfAPI.printSuccess(response)
    }

    override fun onError(anError: ANError) {
        ShelfAPI.printError(anError.response)
    }
}
