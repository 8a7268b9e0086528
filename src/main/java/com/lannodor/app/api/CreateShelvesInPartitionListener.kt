package com.lannodor.app.api

import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.OkHttpResponseAndJSONObjectRequestListener
import com.lannodor.app.models.ShelfItem
import okhttp3.Response
import org.json.JSONObject

/**
 * Sends batches one request at a time: shelfList is shared and shrunk in place, one batch per
 * success.
 */
class CreateShelvesInPartitionListener(private val shelfList: MutableList<List<ShelfItem>>,
        private val apiResponse: ApiResponse) :
        OkHttpResponseAndJSONObjectRequestListener {

    override fun onResponse(okHttpResponse: Response, response: JSONObject) {
        // Drop the batch just sent and continue with the remaining ones
        shelfList.removeAt(0)

        ShelfAPI.createShelvesInPartition(shelfList, apiResponse)
    }

    /**
     * A failure stops the chain, and the failed batch stays first in shelfList.
     */
    override fun onError(anError: ANError) {
        if (!ShelfAPI.isCancelled(anError)) apiResponse.onError(anError.response ?: anError)
        ShelfAPI.printError(anError.response)
    }
}
