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
     * callback; the callback gets the ANError when no response came (no connection); a cancelled request is not passed on.
     */
    override fun onError(anError: ANError) {
        ShelfAPI.printError(anError.response)
        if (!ShelfAPI.isCancelled(anError)) apiResponse.onError(anError.response ?: anError)
    }
}
