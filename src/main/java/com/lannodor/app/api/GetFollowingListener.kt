package com.lannodor.app.api

import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.lannodor.app.models.UserFollowingResponse

internal class GetFollowingListener(private val apiResponse: ApiResponse) :
    ParsedRequestListener<UserFollowingResponse> {
    override fun onResponse(response: UserFollowingResponse) {
        ShelfAPI.printSuccess(response)
        apiResponse.onSuccess(response)
    }

    /**
     * Forwards anError.response rather than the ANError (the ANError when no response came; a
     * cancel is not passed on), whereas GetFollowersListener passes the ANError itself to its
     * callback.
     */
    override fun onError(anError: ANError) {
        ShelfAPI.printError(anError.response)
        if (!ShelfAPI.isCancelled(anError)) apiResponse.onError(anError.response ?: anError)
    }
}
