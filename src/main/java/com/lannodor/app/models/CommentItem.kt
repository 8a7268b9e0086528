/*
 * Holds one comment as it arrives in JSON, read by Gson through the SerializedName keys, plus
 * fields the screens change locally: the reply list and the animate, expand and progress flags.
 * Parcelize lets the whole object pass through an Intent or Bundle.
 */
package com.lannodor.app.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes only the primary constructor properties, and inProgress and expand below have
 * no backing field, so they add nothing to the parcel.
 */
@Parcelize
data class CommentItem(@SerializedName("updated_at")
                       val updatedAt: Int,
                       @SerializedName("isLike")
                       var isLike: Boolean = false,
                       @SerializedName("user_id")
                       val userId: Int,
                       @SerializedName("ratingValue")
                       var ratingValue: Float,
                       @SerializedName("comment_like_count")
                       var comment_like_count: Int = 0,
                       @SerializedName("replies_count")
                       var replies_count: Int = 0,
                       @SerializedName("created_at")
                       val createdAt: Int,
                       @SerializedName("comment")
                       var comment: String,
                       @SerializedName("id")
                       val id: Int,
                       @SerializedName("app_id")
                       val appId: Int,
                       @SerializedName("user")
                       val user: User,
                       var replyList: MutableList<ReplyItem> = mutableListOf(),
                       var canAnimate: Boolean = false,
                       var canExpand: Boolean = false,
                       var isExpand: Boolean = false,
                       var isInProgress: Boolean = false) : Parcelable {
    // The screens also name these two flags inProgress and expand.
    var inProgress: Boolean
        get() = isInProgress
        /**
         * Kotlin already gives isInProgress the JVM setter setInProgress, and inProgress would get
         * the same name, so this rename avoids a clashing signature. Both names read and write one
         * field.
         */
        @JvmName("setInProgressFlag") set(value) { isInProgress = value }
    /**
     * This is the same aliasing as inProgress, because isExpand's setter is already setExpand.
     */
    var expand: Boolean
        get() = isExpand
        @JvmName("setExpandFlag") set(value) { isExpand = value }
}
