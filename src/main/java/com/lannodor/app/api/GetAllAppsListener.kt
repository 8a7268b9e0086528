/*
 * Gets the reply parsed into an AppsResponse, then logs and forwards it; a failure logs and
 * forwards the ANError itself, with no cancellation check.
 */
package com.lannodor.app.api

import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.lannodor.app.models.AppsResponse

class GetAllAppsListener(private val apiResponse: ApiResponse) : ParsedRequestListener<AppsResponse> {

    override fun onResponse(response: AppsResponse) {
        ShelfAPI.printSuccess(response)
        apiResponse.onSuccess(response)
    }

    override fun onError(anError: ANError) {
        ShelfAPI.printError(anError)
        apiResponse.onError(anError)
    }
}
