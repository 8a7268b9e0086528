package com.lannodor.app.api

import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.lannodor.app.models.NotificationResponse

internal class GetNotificationListener(private val apiResponse: ApiResponse) :
    ParsedRequestListener<NotificationResponse> {
    override fun onResponse(response: NotificationResponse) {
        ShelfAPI.printSuccess(response)
        apiResponse.onSuccess(response)
    }

    /**
     * Forwards anError.response instead of the ANError to both the log and the apiResponse
     * callback.
     */
    override fun onError(anError: ANError) {
        ShelfAPI.printError(anError.response)
        apiResponse.onError(anError.response)
    }
}
