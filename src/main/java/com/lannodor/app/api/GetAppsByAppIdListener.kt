package com.lannodor.app.api

import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.lannodor.app.models.AppsResponse

internal class GetAppsByAppIdListener(private val apiResponse: ApiResponse) :
    ParsedRequestListener<AppsResponse> {
    override fun onResponse(response: AppsResponse) {
        ShelfAPI.printSuccess(response)
        apiResponse.onSuccess(response)
    }

    /**
     * Both log and callback receive anError.response rather than the ANError, unlike listeners
     * that pass anError whole.
     */
    override fun onError(anError: ANError) {
        ShelfAPI.printError(anError.response)
        apiResponse.onError(anError.response)
    }
}
