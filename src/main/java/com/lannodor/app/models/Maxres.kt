/*
 * Holds an image's width, URL and height as Gson reads them from the JSON keys of the same names.
 * It implements Parcelable so it can be passed between Android components, writing and reading its
 * three fields in one fixed order.
 */
package com.lannodor.app.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Maxres(
    @SerializedName("width")
    val width: Int,
    @SerializedName("url")
    val url: String,
    @SerializedName("height")
    val height: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The fields are written as width, url, height, and createFromParcel reads them in that same
     * order. Changing one order without the other would shift every value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(width)
        dest.writeString(url)
        dest.writeInt(height)
    }

    companion object CREATOR : Parcelable.Creator<Maxres> {
        override fun createFromParcel(parcel: Parcel): Maxres {
            // The !! throws if the url slot holds null.
            return Maxres(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Maxres?> {
            return arrayOfNulls(size)
        }
    }
}
