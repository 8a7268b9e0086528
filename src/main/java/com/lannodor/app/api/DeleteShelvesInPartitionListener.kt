package com.lannodor.app.api

import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.OkHttpResponseAndJSONObjectRequestListener
import com.lannodor.app.models.ShelfItem
import okhttp3.Response
import org.json.JSONObject

/**
 * Deletes batches one request at a time: the list is shared and shrunk in place, one batch per
 * success.
 */
class DeleteShelvesInPartitionListener(private val batches: MutableList<List<ShelfItem>>,
        private val apiResponse: ApiResponse) :
        OkHttpResponseAndJSONObjectRequestListener {

    override fun onResponse(okHttpResponse: Response, response: JSONObject) {
        // Drop the batch just sent and continue with the remaining ones
        batches.removeAt(0)

        ShelfAPI.deleteShelvesInPartition(batches, apiResponse)
    }

    /**
     * A failure halts the chain, and the failed batch remains first in the list.
     */
    override fun onError(anError: ANError) {
        if (!ShelfAPI.isCancelled(anError)) apiResponse.onError(anError.response ?: anError)
        ShelfAPI.printError(anError.response)
    }
}
