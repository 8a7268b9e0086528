/*
 * Completes a request with a JSON reply: success prints the reply and AppScraperDetail data built
 * from the held AppItem, then notifies ApiResponse.
 */
package com.lannodor.app.api

import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.OkHttpResponseAndJSONObjectRequestListener
import com.lannodor.app.models.AppItem
import com.lannodor.app.models.AppScraperDetail
import okhttp3.Response
import org.json.JSONObject

class UpdateAppListener(private val appItem: AppItem, private val apiResponse: ApiResponse): OkHttpResponseAndJSONObjectRequestListener {
    override fun onResponse(okHttpResponse: Response, response: JSONObject) {
        ShelfAPI.printSuccess(response)
        ShelfAPI.printSuccess(AppScraperDetail.getAppScraperData(appItem))
        apiResponse.onSuccess(response)
    }

    override fun onError(anError: ANError) {
        ShelfAPI.printError(anError.response)
        // A cancelled request notifies no one; otherwise the caller gets the HTTP response, or the
        // ANError when that is null.
        if (!ShelfAPI.isCancelled(anError)) apiResponse.onError(anError.response ?: anError)

    }
}
