/*
 * A Gson-mapped winner entry (user, comment total, month, year, flags and timestamps) that can
 * also be sent through a Parcel by hand. writeToParcel writes the fields in a fixed order, and
 * CREATOR reads them back in that same order. The nested User is written inline by its own
 * writeToParcel and read back through its parcelize creator. A companion helper turns a JSON array
 * string into a mutable list of entries.
 */
package com.lannodor.app.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import kotlinx.parcelize.parcelableCreator

data class WinnerItem(
    @SerializedName("id")
    val id: Int,
    @SerializedName("user_id")
    val userId: Int,
    @SerializedName("total_comments")
    val totalComments: Int,
    @SerializedName("month")
    val month: Int,
    @SerializedName("year")
    val year: Int,
    @SerializedName("isUsed")
    val isUsed: Boolean,
    @SerializedName("user")
    val user: User,
    @SerializedName("updated_at")
    val updatedAt: Int,
    @SerializedName("created_at")
    val createdAt: Int
) : Parcelable {
    /**
     * No-arg form: every number is 0, isUsed is true and user is a default User.
     */
    constructor() : this(0, 0, 0, 0, 0, true, User(), 0, 0)

    /**
     * Parcel stores no field names, so this order must match the reads in createFromParcel
     * exactly; moving one write shifts every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(userId)
        parcel.writeInt(totalComments)
        parcel.writeInt(month)
        parcel.writeInt(year)
        // Boolean goes in as an int, 1 or 0, and is read back as readInt() != 0.
        parcel.writeInt(if (isUsed) 1 else 0)
        // User is written inline with no marker before it, so the reader must consume it with
        // User's creator at this same position.
        user.writeToParcel(parcel, flags)
        parcel.writeInt(updatedAt)
        parcel.writeInt(createdAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WinnerItem> = object : Parcelable.Creator<WinnerItem> {
            override fun createFromParcel(parcel: Parcel): WinnerItem {
                with(parcel) {
                    // Kotlin evaluates arguments left to right, so the reads run in write order:
                    // five ints, the flag, the User, then updatedAt and createdAt.
                    return WinnerItem(
                        readInt(),
                        readInt(),
                        readInt(),
                        readInt(),
                        readInt(),
                        readInt() != 0,
                        parcelableCreator<User>().createFromParcel(this),
                        readInt(),
                        readInt()
                    )
                }
            }

            override fun newArray(size: Int): Array<WinnerItem?> {
                return arrayOfNulls(size)
            }
        }

        fun convertJsonToWinnerList(root: String): MutableList<WinnerItem> {
            return Gson().fromJson<MutableList<WinnerItem>>(root, object : TypeToken<List<WinnerItem>>() {}.type)
        }
    }
}
