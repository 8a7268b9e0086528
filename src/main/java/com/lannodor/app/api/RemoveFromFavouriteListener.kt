/*
 * Handles a JSON-object request result only by passing it to ShelfAPI's print helpers; no caller
 * callback is held.
 */
package com.lannodor.app.api

import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import org.json.JSONObject

class RemoveFromFavouriteListener: JSONObjectRequestListener {

    override fun onResponse(response: JSONObject) {
        ShelfAPI.printSuccess(response)
    }

    override fun onError(anError: ANError) {
        ShelfAPI.printError(anError.response)
    }
}
