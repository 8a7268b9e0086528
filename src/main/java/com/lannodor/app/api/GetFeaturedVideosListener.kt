/*
 * Passes a parsed Playlist to apiResponse, logging it first through ShelfAPI; failures are logged
 * and then forwarded the same way.
 */
package com.lannodor.app.api

import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.lannodor.app.models.Playlist

internal class GetFeaturedVideosListener(private val apiResponse: ApiResponse) :
    ParsedRequestListener<Playlist> {
    override fun onResponse(response: Playlist) {
        ShelfAPI.printSuccess(response)
        apiResponse.onSuccess(response)
    }

    /**
     * The ANError reaches onError whole and unfiltered, even when the request was cancelled.
     */
    override fun onError(anError: ANError) {
        ShelfAPI.printError(anError)
        apiResponse.onError(anError)
    }
}
