/*
 * Handles the reply about one app by logging the JSON reply and the scraper data for the app item
 * held since construction, then forwarding the reply unchanged.
 */
package com.lannodor.app.api

import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.OkHttpResponseAndJSONObjectRequestListener
import com.lannodor.app.models.AppItem
import com.lannodor.app.models.AppScraperDetail
import okhttp3.Response
import org.json.JSONObject

class AddAppFromScraperListener(
    private val appItem: AppItem,
    private val apiResponse: ApiResponse
) : OkHttpResponseAndJSONObjectRequestListener {

    override fun onResponse(okHttpResponse: Response, response: JSONObject) {
        ShelfAPI.printSuccess(response)
        // The scraper data only goes to the log and is never passed to the callback.
        ShelfAPI.printSuccess(AppScraperDetail.getAppScraperData(appItem))
        apiResponse.onSuccess(response)
    }

    override fun onError(anError: ANError) {
        ShelfAPI.printError(anError.response)
        // On failure the error's response is forwarded, or the ANError if none came, and a
        // cancelled request is not passed on.
        if (!ShelfAPI.isCancelled(anError)) apiResponse.onError(anError.response ?: anError)
    }
}
