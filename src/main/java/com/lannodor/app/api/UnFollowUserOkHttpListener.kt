/*
 * Receives both the raw OkHttp response and its parsed JSON body and prints each through ShelfAPI;
 * failures print only the error's HTTP response, and no caller is notified.
 */
package com.lannodor.app.api

import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.OkHttpResponseAndJSONObjectRequestListener
import okhttp3.Response
import org.json.JSONObject

class UnFollowUserOkHttpListener: OkHttpResponseAndJSONObjectRequestListener{

    override fun onResponse(okHttpResponse: Response, response: JSONObject) {
        ShelfAPI.printSuccess(response)
        ShelfAPI.printSuccess(okHttpResponse)
    }
    override fun onError(anError: ANError) {
        ShelfAPI.printError(anError.response)
    }
}
