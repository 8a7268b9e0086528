package com.lannodor.app.api

import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.OkHttpResponseAndJSONObjectRequestListener
import okhttp3.Response
import org.json.JSONObject

/**
 * No callback: logs both the parsed JSON and the raw OkHttp response, including status and
 * URL.
 */
class FollowUserOkHttpListener : OkHttpResponseAndJSONObjectRequestListener {

    override fun onResponse(okHttpResponse: Response, response: JSONObject) {
        ShelfAPI.printSuccess(response)
        ShelfAPI.printSuccess(okHttpResponse)
    }

    override fun onError(anError: ANError) {
        ShelfAPI.printError(anError.response)
    }
}
