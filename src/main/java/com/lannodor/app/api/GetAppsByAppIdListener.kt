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
     * that pass anError whole; with no response (no connection) the callback gets the ANError, and
     * a cancelled request is not passed on.
     */
    override fun onError(anError: ANError) {
        ShelfAPI.printError(anError.response)
        if (!ShelfAPI.isCancelled(anError)) apiResponse.onError(anError.response ?: anError)
    }
}
