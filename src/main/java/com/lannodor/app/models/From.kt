/*
 * Carries a notification sender across a Parcel by writing its four fields in declaration order,
 * and reads them back the same way through CREATOR.
 */
package com.lannodor.app.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The sender of a notification, in the shape of User.
 */
data class From(
    @SerializedName("photoUrl")
    val photoUrl: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("userId")
    val userId: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * createFromParcel reads photoUrl, name, id and userId in this same order, so changing one
     * side alone misreads every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(photoUrl)
        dest.writeString(name)
        dest.writeInt(id)
        dest.writeString(userId)
    }

    /**
     * A companion named CREATOR appears as the static field that Android looks up to rebuild a
     * From.
     */
    companion object CREATOR : Parcelable.Creator<From> {
        override fun createFromParcel(parcel: Parcel): From {
            return From(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<From?> {
            return arrayOfNulls(size)
        }
    }
}
