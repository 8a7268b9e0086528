/*
 * Hands a raw OkHttp response or an ANError to the caller's ApiResponse, printing it through
 * ShelfAPI and logging it under the FCM tag.
 */
package com.lannodor.app.api

import android.util.Log
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.OkHttpResponseListener
import okhttp3.Response

class SendRandomNotificationListener(private val apiResponse: ApiResponse): OkHttpResponseListener {
    override fun onResponse(response: Response) {
        ShelfAPI.printSuccess(response)
        apiResponse.onSuccess(response)
        // Logged after the callback, so a throwing callback skips this log.
        Log.i("FCM", "Response: $response")
    }

    override fun onError(anError: ANError) {
        Log.i("FCM", "Error: $anError")
        ShelfAPI.printError(anError)
        apiResponse.onError(anError)
    }
}
