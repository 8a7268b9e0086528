/*
 * Only logs the result of a request: ShelfAPI gets the JSON reply or the error response, and no
 * caller is notified.
 */
package com.lannodor.app.api

import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import org.json.JSONObject

internal class RemoveCommentLikeListener : JSONObjectRequestListener {
    override fun onResponse(response: JSONObject) {
        ShelfAPI.printSuccess(response)
    }

    /**
     * Failure is logged from anError.response alone.
     */
    override fun onError(anError: ANError) {
        ShelfAPI.printError(anError.response)
    }
}
