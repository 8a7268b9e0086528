/*
 * Loads a list of SecretApps from the bundled secret.json asset through Gson and lets that list
 * travel through Android Parcels. convertJsonToSecret reads the whole asset into one byte buffer,
 * decodes it as UTF-8 and maps its items array onto secretApps. writeToParcel and
 * Creator.createFromParcel form a matching pair: the list is written as its count followed by each
 * app's own parcel record, and is rebuilt in the same order.
 */
package com.lannodor.app.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.io.InputStream
import java.nio.charset.Charset
import java.util.ArrayList

/**
 * Shelf – Secret class
 *
 * Holds a List of SecretApps objects with all the information
 */

class Secret(
    @SerializedName("items")
    val secretApps: List<SecretApps>
    ): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        secretApps.let {
            parcel.writeInt(it.size)
            it.forEach { app -> app.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Secret> = Creator()

        fun convertJsonToSecret(context: Context): Secret {
            // If opening or reading the asset throws IOException, Gson still parses this starting
            // text.
            var json = "null"
            var rawAsset: InputStream
            try {
                rawAsset = context.assets.open("secret.json")
                val size = rawAsset.available()
                val buffer = ByteArray(size)
                rawAsset.read(buffer)
                rawAsset.close()
                json = String(buffer, Charset.forName("UTF-8"))
            } catch (ex: IOException) {
                // an unreadable asset leaves the JSON as "null"
            }

            val type = object : TypeToken<Secret>() {}.type
            return Gson().fromJson(json, type)
        }
    }

    class Creator : Parcelable.Creator<Secret> {
        override fun createFromParcel(parcel: Parcel): Secret {
            // Reads the count that writeToParcel put first; for example, 2 means that two
            // SecretApps records follow.
            val size = parcel.readInt()
            val list = ArrayList<SecretApps>(size)
            for (i in 0 until size) {
                list.add(SecretApps.CREATOR.createFromParcel(parcel))
            }
            return Secret(list)
        }

        override fun newArray(size: Int) = arrayOfNulls<Secret?>(size)
    }
}
