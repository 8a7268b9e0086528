package com.lannodor.app.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

/**
 * Shelf – SecretApps class
 *
 * Information about a Secret App like its name, link, developer and screenshots
 */

class SecretApps(
    @SerializedName("appIcon")
    val appIcon: String,            // the app's icon
    @SerializedName("isOpenSource")
    val isOpenSource: Boolean,      // whether the app is open source
    @SerializedName("appName")
    val appName: String,            // name of the app
    @SerializedName("webLink")
    val webLink: String,            // the app's web link
    @SerializedName("appDescription")
    val appDescription: String,     // a brief description of the app
    @SerializedName("developer")
    val developer: String,          // the name of the developer
    @SerializedName("videoId")
    val videoId: String,            // ID of the app's video
    @SerializedName("packageName")
    val packageName: String,        // app's package name
    @SerializedName("category")
    val category: String,            // app's category in Shelf
    @SerializedName("screenshots")
    val screenshots: List<String>   // app's screenshots
    ) : Parcelable {
    // just to add an empty constructor
    constructor() : this("", false, "", "",
    "", "", "", "", "", mutableListOf<String>())

    /**
     * This field order is the parcel layout. Creator reads the same sequence, so any added,
     * removed or reordered field must be mirrored there. isOpenSource is stored as an int: 1 for
     * true, 0 for false.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appIcon)
        parcel.writeInt(if (isOpenSource) 1 else 0)
        parcel.writeString(appName)
        parcel.writeString(webLink)
        parcel.writeString(appDescription)
        parcel.writeString(developer)
        parcel.writeString(videoId)
        parcel.writeString(packageName)
        parcel.writeString(category)
        parcel.writeStringList(screenshots)
    }
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SecretApps> = Creator()

        fun convertJsonToApp(root: String): SecretApps {
            val type = object : TypeToken<SecretApps>() {}.type
            return Gson().fromJson(root, type)
        }

        fun convertJsonToAppList(root: String): List<SecretApps> {
            val type = object : TypeToken<List<SecretApps>>() {}.type
            return Gson().fromJson(root, type)
        }
    }

    class Creator : Parcelable.Creator<SecretApps> {
        /**
         * Arguments are read in the exact order writeToParcel wrote them. Each !! throws
         * NullPointerException if that slot holds a null string or list. Any nonzero int reads
         * back as isOpenSource = true.
         */
        override fun createFromParcel(parcel: Parcel): SecretApps {
            return SecretApps(
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<SecretApps?>(size)
    }
}
