/*
 * Only logs the outcome, the JSON reply on success and the error's response on failure, and never
 * tells a caller.
 */
package com.lannodor.app.api

import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import org.json.JSONObject

class DeleteReplyListener : JSONObjectRequestListener {

    override fun onResponse(response: JSONObject) {
        ShelfAPI.printSuccess(response)
    }

    override fun onError(anError: ANError) {
        ShelfAPI.printError(anError.response)
    }
}
