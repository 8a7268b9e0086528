/*
 * Relays a parsed UserFollowResponse to apiResponse.onSuccess after ShelfAPI logs it.
 */
package com.lannodor.app.api

import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.lannodor.app.models.UserFollowResponse

internal class GetFollowersListener(private val apiResponse: ApiResponse) :
    ParsedRequestListener<UserFollowResponse> {
    override fun onResponse(response: UserFollowResponse) {
        ShelfAPI.printSuccess(response)
        apiResponse.onSuccess(response)
    }

    /**
     * GetFollowingListener unwraps anError.response and skips cancels, but this listener forwards
     * the ANError itself every time.
     */
    override fun onError(anError: ANError) {
        ShelfAPI.printError(anError)
        apiResponse.onError(anError)
    }
}
