package com.lannodor.app.models

import com.google.gson.annotations.SerializedName

/**
 * The replies of one comment, as the server sends them under "success".
 */
data class Reply(
    @SerializedName("success") val success: MutableList<ReplyItem> = arrayListOf()
)
