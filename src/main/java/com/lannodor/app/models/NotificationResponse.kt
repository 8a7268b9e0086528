/*
 * Wraps the notification list found under the JSON key success, defaulting to an empty list. It
 * parcels the list as a count followed by each item's fields in turn.
 */
package com.lannodor.app.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NotificationResponse (
    @SerializedName("success") val success: MutableList<NotificationItem> = arrayListOf()
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count goes first so that createFromParcel knows how many items to read. An empty
        // list writes only 0.
        dest.writeInt(success.size)
        success.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<NotificationResponse> {
        override fun createFromParcel(parcel: Parcel): NotificationResponse {
            val list = ArrayList<NotificationItem>()
            // Reads that many items back through NotificationItem's reader, which consumes exactly
            // the slots its writeToParcel wrote, so the next item starts where the last one ended.
            repeat(parcel.readInt())
            {
                list.add(NotificationItem.createFromParcel(parcel))
            }
            return NotificationResponse(list)
        }

        override fun newArray(size: Int): Array<NotificationResponse?> {
            return arrayOfNulls(size)
        }
    }
}
