/*
 * Holds the CommentItem list that Gson reads from the key success; it is empty by default.
 */
package com.lannodor.app.models

import com.google.gson.annotations.SerializedName

data class Comment(
    @SerializedName("success") val success: MutableList<CommentItem> = arrayListOf()
)
