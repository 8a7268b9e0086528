package com.lannodor.app.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One reply to a comment. created_at is in seconds.
 */
@Parcelize
data class ReplyItem(@SerializedName("id")
                     val id: Int,
                     @SerializedName("user")
                     val user: User,
                     @SerializedName("comment")
                     val comment: String,
                     @SerializedName("created_at")
                     val created_at: Int,
                     @SerializedName("reply_like_count")
                     var reply_like_count: Int = 0,
                     @SerializedName("isLike")
                     var isLike: Boolean = false,
                     var canAnimate: Boolean = false) : Parcelable
