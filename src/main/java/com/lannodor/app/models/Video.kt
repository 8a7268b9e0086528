/*
 * Wraps a Gson-deserialized list of ItemsItem under the JSON key items and parcels it as a count
 * followed by each element's own data. createFromParcel reads that count and rebuilds that many
 * elements through ItemsItem.CREATOR, so the element's write and read must stay in step.
 */
package com.lannodor.app.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Video(
    @field:SerializedName("items")
    val items: List<ItemsItem>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The list is written as a size followed by each element's own parcel data
        parcel.writeInt(items.size)
        for (item in items) {
            item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Video> {
        override fun createFromParcel(parcel: Parcel): Video {
            return Video(
                parcel.readInt().let { size ->
                    ArrayList<ItemsItem>(size).apply {
                        // A stored count of 3 calls ItemsItem.CREATOR three times; a count of 0
                        // gives an empty list.
                        repeat(size) { add(ItemsItem.CREATOR.createFromParcel(parcel)) }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<Video?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Video> = Creator()
    }
}
