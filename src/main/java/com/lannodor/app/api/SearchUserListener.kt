/*
 * Bridges a request parsed into UserResponse to the caller's ApiResponse; each outcome is first
 * printed through ShelfAPI, then forwarded unchanged.
 */
package com.lannodor.app.api

import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.lannodor.app.models.UserResponse

class SearchUserListener(private val apiResponse: ApiResponse): ParsedRequestListener<UserResponse> {
    override fun onResponse(response: UserResponse) {
        ShelfAPI.printSuccess(response)
        apiResponse.onSuccess(response)
    }

    override fun onError(anError: ANError) {
        ShelfAPI.printError(anError)
        // The whole ANError is forwarded with no cancel check.
        apiResponse.onError(anError)
    }
}
