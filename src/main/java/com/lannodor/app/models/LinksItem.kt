/*
 * Carries one pagination link parsed by Gson, with hand-written Parcelable code: writeToParcel
 * writes url, label and active in constructor order, and Creator reads them back in that same
 * order.
 */
package com.lannodor.app.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One page link of the paged user list; url is null where there is no such page.
 */
data class LinksItem(
    @field:SerializedName("url")
    val url: String?,
    @field:SerializedName("label")
    val label: String,
    @field:SerializedName("active")
    val active: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString accepts null, and Creator reads url without !!, so a link with no page
        // survives the parcel.
        parcel.writeString(url)
        parcel.writeString(label)
        // active travels as 1 or 0, and any nonzero int reads back as true.
        parcel.writeInt(if (active) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<LinksItem> {
        override fun createFromParcel(parcel: Parcel): LinksItem {
            // label is read with !!, so it must not have been written as null.
            return LinksItem(parcel.readString(), parcel.readString()!!, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<LinksItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LinksItem> = Creator()
    }
}
