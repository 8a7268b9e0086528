package com.lannodor.app.models

import com.google.gson.annotations.SerializedName

/**
 * One playlist entry. snippet comes first, so component1() is the snippet.
 */
data class ItemsItem2(
    @SerializedName("snippet")
    val snippet: Snippet2,
    @SerializedName("contentDetails")
    val contentDetails: ContentDetails2
)
