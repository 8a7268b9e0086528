/*
 * A read-only, parcelable comment record that uses the same JSON keys as CommentItem but has no
 * like or reply counts and no screen state. Every property is fixed once the object is built.
 */
package com.lannodor.app.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * created_at and updated_at are read as Int, so values beyond the Int range cannot be held here.
 */
@Parcelize
data class MonthlyItem(@SerializedName("updated_at")
                       val updatedAt: Int,
                       @SerializedName("user_id")
                       val userId: Int,
                       @SerializedName("ratingValue")
                       val ratingValue: Float,
                       @SerializedName("created_at")
                       val createdAt: Int,
                       @SerializedName("comment")
                       val comment: String,
                       @SerializedName("id")
                       val id: Int,
                       @SerializedName("app_id")
                       val appId: Int,
                       @SerializedName("user")
                       val user: User) : Parcelable
