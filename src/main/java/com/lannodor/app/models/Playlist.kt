package com.lannodor.app.models

import com.google.gson.annotations.SerializedName

/**
 * One page of a YouTube playlist. The last page has no nextPageToken, so it stays "".
 */
data class Playlist(
    @SerializedName("items")
    val items: MutableList<ItemsItem2> = arrayListOf(),
    @SerializedName("nextPageToken")
    val nextPageToken: String = ""
)
