/*
 * Passes a parsed UserResponse to apiResponse.onSuccess after ShelfAPI logs it, and sends failures
 * to onError in the same order.
 */
package com.lannodor.app.api

import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.lannodor.app.models.UserResponse

internal class GetAllUserListener(private val apiResponse: ApiResponse) :
    ParsedRequestListener<UserResponse> {
    override fun onResponse(response: UserResponse) {
        ShelfAPI.printSuccess(response)
        apiResponse.onSuccess(response)
    }

    /**
     * The whole ANError is logged and forwarded with no isCancelled check, so every error reaches
     * apiResponse.
     */
    override fun onError(anError: ANError) {
        ShelfAPI.printError(anError)
        apiResponse.onError(anError)
    }
}
