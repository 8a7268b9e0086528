/*
 * Relays a request parsed into FileResponse to the caller's ApiResponse, printing each outcome
 * through ShelfAPI first.
 */
package com.lannodor.app.api

import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.lannodor.app.models.FileResponse

class UploadFileRequestListener(private val apiResponse: ApiResponse): ParsedRequestListener<FileResponse> {
    override fun onResponse(response: FileResponse) {
        ShelfAPI.printSuccess(response)
        apiResponse.onSuccess(response)
    }

    override fun onError(anError: ANError) {
        ShelfAPI.printError(anError.response)
        // Only the HTTP response is printed, yet the whole ANError is forwarded, with no cancel
        // check.
        apiResponse.onError(anError)
    }
}
