/*
 * Wraps the list of ShelfItem entries found under the success key and lets it pass through Parcels
 * as a count followed by each item's own record.
 */
package com.lannodor.app.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * Shelf – ShelfResponse class
 *
 * Holds List of ShelfItem objects
 */

data class ShelfResponse(
    @SerializedName("success")
    val success: List<ShelfItem>
    ) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        success.let {
            parcel.writeInt(it.size)
            it.forEach { app -> app.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShelfResponse> = Creator()
    }

    class Creator : Parcelable.Creator<ShelfResponse> {
        override fun createFromParcel(parcel: Parcel): ShelfResponse {
            // The count written first sizes the list. The loop then hands each record to
            // ShelfItem.CREATOR, so a list of 2 reads the int 2 and then two ShelfItem records.
            val size = parcel.readInt()
            val list = ArrayList<ShelfItem>(size)
            for (i in 0 until size) {
                list.add(ShelfItem.CREATOR.createFromParcel(parcel))
            }
            return ShelfResponse(list)
        }

        override fun newArray(size: Int) = arrayOfNulls<ShelfResponse?>(size)
    }
}
