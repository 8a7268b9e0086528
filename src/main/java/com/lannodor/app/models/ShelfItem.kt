/*
 * Describes one entry on a user's shelf, mapped by Gson from JSON keys such as updated_at and
 * created_at, and lets it pass through Android Parcels. writeToParcel writes the ten fields in a
 * fixed order, and Creator.createFromParcel reads them back in exactly that order, so the two
 * methods must change together.
 */
package com.lannodor.app.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Shelf – ShelfItem class
 *
 * Holds one item of the user's shelf and it corresponds to a certain app
 */

data class ShelfItem(
    @SerializedName("id")
    val id: Int,                // ID of the item
    @SerializedName("userId")
    var userId: String,        // ID of the user
    @SerializedName("categoryName")
    val categoryName: String,   // category name
    @SerializedName("appId")
    val appId: String,          // app's ID
    @SerializedName("appName")
    val appName: String,        // app's name
    @SerializedName("appThumb")
    val appThumb: String,       // app's thumbnail
    @SerializedName("isCustom")
    val isCustom: Boolean,
    @SerializedName("colorCode")
    val colorCode: String,
    @SerializedName("updated_at")
    val updatedAt: String,
    @SerializedName("created_at")
    val createdAt: String) : Parcelable {

    // just to add an empty constructor
    constructor() :
            this(0,"","","",
                "","", false, "","","")

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(userId)
        parcel.writeString(categoryName)
        parcel.writeString(appId)
        parcel.writeString(appName)
        parcel.writeString(appThumb)
        // The boolean is stored as the int 1 or 0. The Creator turns any nonzero int back into
        // true.
        parcel.writeInt(if (isCustom) 1 else 0)
        parcel.writeString(colorCode)
        parcel.writeString(updatedAt)
        parcel.writeString(createdAt)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShelfItem> = Creator()
    }

    class Creator : Parcelable.Creator<ShelfItem> {
        override fun createFromParcel(parcel: Parcel): ShelfItem {
            // The arguments follow constructor order, which matches the write order: id, userId,
            // categoryName, appId, appName, appThumb, isCustom, colorCode, updatedAt, createdAt. A
            // readString that returns null fails its !! check with a NullPointerException.
            return ShelfItem(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<ShelfItem?>(size)
    }
}
