/*
 * Holds six content fields of a video, filled from JSON through Gson's SerializedName keys, and
 * flattens them into an Android Parcel and back so instances can be passed between components.
 */
package com.lannodor.app.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ContentDetails(
    @SerializedName("duration") val duration: String,
    @SerializedName("licensedContent") val licensedContent: Boolean,
    @SerializedName("caption") val caption: String,
    @SerializedName("definition") val definition: String,
    @SerializedName("projection") val projection: String,
    @SerializedName("dimension") val dimension: String
) : Parcelable {
    /**
     * Reads the values in exactly the order writeToParcel writes them, so reordering either side
     * shifts every field; each !! throws if a string slot held null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(duration)
        // The flag travels as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (licensedContent) 1 else 0)
        parcel.writeString(caption)
        parcel.writeString(definition)
        parcel.writeString(projection)
        parcel.writeString(dimension)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ContentDetails> {
        override fun createFromParcel(parcel: Parcel): ContentDetails {
            return ContentDetails(parcel)
        }

        override fun newArray(size: Int): Array<ContentDetails?> {
            return arrayOfNulls(size)
        }
    }
}
