/*
 * Hands an AppsResponse to apiResponse.onSuccess after ShelfAPI.printSuccess has logged it.
 */
package com.lannodor.app.api

import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.lannodor.app.models.AppsResponse

internal class GetFeaturedAppsListener(private val apiResponse: ApiResponse) :
    ParsedRequestListener<AppsResponse> {
    override fun onResponse(response: AppsResponse) {
        ShelfAPI.printSuccess(response)
        apiResponse.onSuccess(response)
    }

    /**
     * Logs and forwards the full ANError, so callers get an ANError here, not the response object
     * that GetLikedAppsListener passes.
     */
    override fun onError(anError: ANError) {
        ShelfAPI.printError(anError)
        apiResponse.onError(anError)
    }
}
