package com.lannodor.app.api

import android.util.Log
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.OkHttpResponseListener
import okhttp3.Response

/**
 * Logs under the FCM tag only, with no ShelfAPI printing and no caller callback, and closes the response.
 */
class SendUpdateNotificationListener: OkHttpResponseListener {

    override fun onResponse(response: Response) {
        Log.i("FCM", "Response: $response")
        response.close()
    }

    override fun onError(anError: ANError) {
        Log.i("FCM", "Error: $anError")
    }
}
