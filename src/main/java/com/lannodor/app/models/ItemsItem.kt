/*
 * Makes a video item Parcelable by having each of its three parts write itself inline; the creator
 * then rebuilds the parts in that same order.
 */
package com.lannodor.app.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

/**
 * One video of the YouTube videos list.
 */
data class ItemsItem(
    @field:SerializedName("snippet")
    val snippet: Snippet,
    @field:SerializedName("contentDetails")
    val contentDetails: ContentDetails,
    @field:SerializedName("statistics")
    val statistics: Statistics
) : Parcelable {

    /**
     * The parts go in back to back with no class name or length, so reading depends wholly on the
     * order snippet, contentDetails, statistics.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        snippet.writeToParcel(parcel, flags)
        contentDetails.writeToParcel(parcel, flags)
        statistics.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ItemsItem> {
        override fun createFromParcel(parcel: Parcel): ItemsItem {
            // Each part is read with its own concrete creator, found through parcelableCreator or
            // called on ContentDetails directly.
            return ItemsItem(
                parcelableCreator<Snippet>().createFromParcel(parcel),
                ContentDetails.createFromParcel(parcel),
                parcelableCreator<Statistics>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ItemsItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ItemsItem> = Creator()
    }
}
