package com.lannodor.app.api

import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.lannodor.app.models.AppsResponse

internal class GetAppsByUserIdListener(private val apiResponse: ApiResponse) :
    ParsedRequestListener<AppsResponse> {
    override fun onResponse(response: AppsResponse) {
        ShelfAPI.printSuccess(response)
        apiResponse.onSuccess(response)
    }

    /**
     * Forwards anError.response, not the ANError, so apiResponse.onError gets the response object
     * for this lookup.
     */
    override fun onError(anError: ANError) {
        ShelfAPI.printError(anError.response)
        apiResponse.onError(anError.response)
    }
}
