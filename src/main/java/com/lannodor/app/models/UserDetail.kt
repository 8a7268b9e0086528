/*
 * Holds one user's profile, read from JSON by Gson and passed between Android components through
 * hand-written Parcelable code. writeToParcel writes the fifteen constructor values, and the
 * nested Creator rebuilds an instance by reading them back in exactly that order, so a field added
 * on one side must go in at the same place on the other. convertJsonToUser turns a JSON string
 * into an instance.
 */
package com.lannodor.app.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

/**
 * A user's full profile. Every field has a default, so UserDetail() is the signed-out user (id 0).
 * Only strings and primitives, so the whole object can be sent as query parameters.
 */
data class UserDetail(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("userId")
    var userId: String = "",
    @SerializedName("name")
    var name: String = "",
    @SerializedName("username")
    var username: String = "",
    @SerializedName("email")
    var email: String = "",
    @SerializedName("photoUrl")
    var photoUrl: String = "",
    @SerializedName("webUrl")
    var webUrl: String? = "",
    @SerializedName("follower_count")
    val follower_count: Int = 0,
    @SerializedName("following_count")
    val following_count: Int = 0,
    @SerializedName("comments_count")
    val comments_count: Int = 0,
    @SerializedName("likes_count")
    val likes_count: Int = 0,
    @SerializedName("category_count")
    val category_count: Int = 0,
    @SerializedName("isFollowing")
    var isFollowing: Boolean = false,
    @SerializedName("created_at")
    val createdAt: String = "",
    var canAnimate: Boolean = false
) : Parcelable {

    /**
     * Creator reads the fields back in this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // First of 15 values, whose order matches the constructor's parameters one to one.
        parcel.writeInt(id)
        parcel.writeString(userId)
        parcel.writeString(name)
        parcel.writeString(username)
        parcel.writeString(email)
        parcel.writeString(photoUrl)
        // webUrl is the only nullable String, and Creator reads it without !!, so null survives
        // the round trip.
        parcel.writeString(webUrl)
        parcel.writeInt(follower_count)
        parcel.writeInt(following_count)
        parcel.writeInt(comments_count)
        parcel.writeInt(likes_count)
        parcel.writeInt(category_count)
        // Booleans travel as 1 or 0 and read back as true for any nonzero int.
        parcel.writeInt(if (isFollowing) 1 else 0)
        parcel.writeString(createdAt)
        parcel.writeInt(if (canAnimate) 1 else 0)
    }

    /**
     * The parcel holds no file descriptors, so this is 0.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserDetail> = Creator()

        /**
         * Every constructor parameter has a default, so Kotlin adds a no-argument constructor and
         * Gson builds through it; keys missing from root keep their defaults, e.g. {"id":7} gives
         * a user with id 7 and empty strings.
         */
        fun convertJsonToUser(root: String): UserDetail {
            val type = object : TypeToken<UserDetail>() {}.type
            return Gson().fromJson(root, type)
        }
    }

    class Creator : Parcelable.Creator<UserDetail> {
        override fun createFromParcel(parcel: Parcel): UserDetail {
            // The other five Strings are read with !!, so each must have been written non-null.
            return UserDetail(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        /**
         * Returns an array of size nulls for the framework to fill.
         */
        override fun newArray(size: Int) = arrayOfNulls<UserDetail?>(size)
    }
}
