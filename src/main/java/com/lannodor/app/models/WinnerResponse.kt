/*
 * Wraps the list under the "success" key of a winners response and parcels it as an item count
 * followed by each WinnerItem in order. CREATOR reads the count first, then rebuilds that many
 * items through WinnerItem.CREATOR.
 */
package com.lannodor.app.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class WinnerResponse(
    @SerializedName("success")
    val success: MutableList<WinnerItem>
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count goes first so the reader knows how many items follow; an empty list writes
        // only 0.
        parcel.writeInt(success.size)
        for (item in success) {
            item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WinnerResponse> = object : Parcelable.Creator<WinnerResponse> {
            override fun createFromParcel(parcel: Parcel): WinnerResponse {
                with(parcel) {
                    val success = mutableListOf<WinnerItem>()
                    // A count of 3, for example, means three WinnerItem reads in a row, each
                    // consuming exactly what one writeToParcel call wrote.
                    val itemCount = readInt()
                    for (i in 0 until itemCount) {
                        success.add(WinnerItem.CREATOR.createFromParcel(this))
                    }
                    return WinnerResponse(success)
                }
            }

            override fun newArray(size: Int): Array<WinnerResponse?> = arrayOfNulls(size)
        }
    }
}
