/*
 * Delivers a parsed Comment to apiResponse.onSuccess once ShelfAPI has logged it; errors are
 * logged and then handed to onError.
 */
package com.lannodor.app.api

import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.lannodor.app.models.Comment

internal class GetAppCommentsListener(private val apiResponse: ApiResponse) :
    ParsedRequestListener<Comment> {
    override fun onResponse(response: Comment) {
        ShelfAPI.printSuccess(response)
        apiResponse.onSuccess(response)
    }

    /**
     * Other listeners unwrap anError.response or filter with isCancelled, but here every ANError
     * arrives unchanged.
     */
    override fun onError(anError: ANError) {
        ShelfAPI.printError(anError)
        apiResponse.onError(anError)
    }
}
