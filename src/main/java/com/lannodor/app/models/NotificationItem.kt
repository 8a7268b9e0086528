/*
 * Holds one notification as Gson reads it from JSON, and passes it between Android components as a
 * Parcelable. Besides the notification's own fields, it keeps the local flags tag and canAnimate,
 * which the parcel also carries. writeToParcel and createFromParcel share one field order. Each
 * nullable Int or From is preceded by a 0/1 marker that tells the reader whether a value follows.
 */
package com.lannodor.app.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NotificationItem(

    @SerializedName("comment_reply_id") val comment_reply_id: Int? = null,
    @SerializedName("updated_at") val updated_at: Int,
    @SerializedName("created_at") val created_at: Int,
    @SerializedName("from") val from: From? = null,
    @SerializedName("id") val id: Int,
    @SerializedName("to") val to: Int,
    @SerializedName("comment_id") val comment_id: Int? = null,
    @SerializedName("type") val type: String,
    @SerializedName("message") val message: String,
    @SerializedName("is_seen") var is_seen: Boolean = false,
    @SerializedName("app_id") val app_id: Int? = null,
    @SerializedName("isFollowing") var isFollowing: Boolean = false,
    var tag: String = "",
    var canAnimate: Boolean = false
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A 0 marker means null and nothing more is written. A 1 marker is followed by the value,
        // so comment_reply_id = 7 writes 1 and then 7.
        if (comment_reply_id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(comment_reply_id)
        }
        dest.writeInt(updated_at)
        dest.writeInt(created_at)
        if (from == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // From writes its own fields inline right after the marker, and
            // From.CREATOR.createFromParcel must consume exactly those fields.
            from.writeToParcel(dest, flags)
        }
        dest.writeInt(id)
        dest.writeInt(to)
        if (comment_id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(comment_id)
        }
        dest.writeString(type)
        dest.writeString(message)
        // Booleans are written as 1 or 0, and the reader treats any nonzero value as true.
        dest.writeInt(if (is_seen) 1 else 0)
        if (app_id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(app_id)
        }
        dest.writeInt(if (isFollowing) 1 else 0)
        dest.writeString(tag)
        dest.writeInt(if (canAnimate) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<NotificationItem> {
        override fun createFromParcel(parcel: Parcel): NotificationItem {
            // Kotlin evaluates arguments left to right, so each read takes the next slot in write
            // order. For the nullable fields, the first readInt is the marker, and a second
            // readInt runs only when the marker is nonzero.
            return NotificationItem(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else From.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<NotificationItem?> {
            return arrayOfNulls(size)
        }
    }
}
