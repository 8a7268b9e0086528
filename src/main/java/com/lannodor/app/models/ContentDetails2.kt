/*
 * Carries a video's id and publish time from JSON via Gson keys, and moves them through an Android
 * Parcel by writing and reading the two strings in the same order.
 */
package com.lannodor.app.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ContentDetails2(
    @SerializedName("videoPublishedAt") val videoPublishedAt: String,
    @SerializedName("videoId") val videoId: String
) : Parcelable {
    /**
     * Reads videoPublishedAt first and then videoId, matching writeToParcel; a null string in
     * either slot makes !! throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(videoPublishedAt)
        parcel.writeString(videoId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ContentDetails2> {
        override fun createFromParcel(parcel: Parcel): ContentDetails2 {
            return ContentDetails2(parcel)
        }

        override fun newArray(size: Int): Array<ContentDetails2?> {
            return arrayOfNulls(size)
        }
    }
}
