/*
 * AppItem describes an app listing that is read from JSON with Gson and passed between Android
 * components as a Parcelable. The secondary constructors fill in fixed defaults when only part of
 * the listing is known. writeToParcel and Creator.createFromParcel form one pair, so both must
 * handle the same fields in the same order. The companion object holds the JSON converters and the
 * helpers that format install and review counts or parse them back from text.
 */
package com.lannodor.app.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * Both the primary constructor and the parcel Creator pass values by position, so reordering these
 * properties changes which value lands in which field. isSelected and canAnimate have no
 * SerializedName, yet they are still written to and read from the parcel.
 */
data class AppItem(
    @SerializedName("id")
    val id: Int,

    @SerializedName("videoId")
    val videoId: String,

    @SerializedName("userId")
    var userId: String,

    @SerializedName("category")
    val category: String,

    @SerializedName("appId")
    val appId: String,

    @SerializedName("developer")
    val developer: String,

    @SerializedName("appIcon")
    val appIcon: String,

    @SerializedName("appUrl")
    val appUrl: String,

    @SerializedName("appName")
    val appName: String,

    @SerializedName("summary")
    val summary: String,

    @SerializedName("description")
    val description: String,

    @SerializedName("screenshots")
    val screenshots: List<String>,

    @SerializedName("installs")
    val installs: Long,

    @SerializedName("rating")
    val rating: String,

    @SerializedName("reviews")
    val reviews: Long,

    @SerializedName("isLike")
    var isLike: Boolean,

    @SerializedName("isApproved")
    var isApproved: Boolean,

    @SerializedName("isFree")
    var isFree: Boolean,

    @SerializedName("price")
    var price: String,

    @SerializedName("updated_at")
    val updatedAt: String,

    @SerializedName("created_at")
    val createdAt: String,

    val isSelected: Boolean = false,

    var canAnimate: Boolean = false,

    ): Parcelable {

    /**
     * Builds a full listing that has no server-side identity. The id is 0, videoId, userId and the
     * timestamps are blank, isLike is false and isApproved is true. isSelected and canAnimate keep
     * their false defaults.
     */
    constructor(
        category: String,
        appId: String,
        developer: String,
        appIcon: String,
        appUrl: String,
        appName: String,
        summary: String,
        description: String,
        screenShots: List<String>,
        installs: Long,
        rating: String,
        reviews: Long,
        isFree: Boolean,
        price: String,
    ) : this(
        id = 0,
        videoId = "",
        userId = "",
        category = category,
        appId = appId,
        developer = developer,
        appIcon = appIcon,
        appUrl = appUrl,
        appName = appName,
        summary = summary,
        description = description,
        screenshots = screenShots,
        installs = installs,
        rating = rating,
        reviews = reviews,
        isLike = false,
        isApproved = true,
        isFree = isFree,
        price = price,
        updatedAt = "",
        createdAt = ""
    )

    /**
     * Builds a short listing from search-style data. appId is the text after the last "=" in
     * appUrl, so an appUrl ending in "id=com.example.app" gives "com.example.app"; if there is no
     * "=", substringAfterLast returns the whole appUrl. The app is treated as free with price "0".
     */
    constructor(
        appIcon: String,
        appUrl: String,
        appName: String,
        developer: String,
        rating: String
    ) : this(
        id = 0,
        videoId = "",
        userId = "",
        category = "",
        appId = appUrl.substringAfterLast("="),
        developer = developer,
        appIcon = appIcon,
        appUrl = appUrl,
        appName = appName,
        summary = "",
        description = "",
        screenshots = arrayListOf(),
        installs = 0L,
        rating = rating,
        reviews = 0L,
        isLike = false,
        isApproved = true,
        isFree = true,
        price = "0",
        updatedAt = "",
        createdAt = ""
    )

    /**
     * The two unnamed "" arguments fill category and developer by position. Here the default price
     * is "Free", while the short constructor uses "0".
     */
    constructor() : this(
        id = 0,
        videoId = "",
        userId = "",
        "",
        appId = "",
        "",
        appIcon = "",
        appUrl = "",
        appName = "",
        summary = "",
        description = "",
        screenshots = arrayListOf(),
        installs = 0,
        reviews = 0,
        rating = "",
        isLike = false,
        isApproved = true,
        isFree = true,
        price = "Free",
        updatedAt = "",
        createdAt = ""
    )

    /**
     * Each write here is matched by a read in Creator.createFromParcel in exactly this order, so
     * adding or moving a field means changing both places.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(videoId)
        out.writeString(userId)
        out.writeString(category)
        out.writeString(appId)
        out.writeString(developer)
        out.writeString(appIcon)
        out.writeString(appUrl)
        out.writeString(appName)
        out.writeString(summary)
        out.writeString(description)
        // Written as a string list so that createStringArrayList can rebuild it on the reading
        // side.
        out.writeStringList(screenshots)
        out.writeLong(installs)
        out.writeString(rating)
        out.writeLong(reviews)
        // Booleans are stored as 1 or 0, and the reader treats any non-zero int as true.
        out.writeInt(if (isLike) 1 else 0)
        out.writeInt(if (isApproved) 1 else 0)
        out.writeInt(if (isFree) 1 else 0)
        out.writeString(price)
        out.writeString(updatedAt)
        out.writeString(createdAt)
        out.writeInt(if (isSelected) 1 else 0)
        out.writeInt(if (canAnimate) 1 else 0)
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field on AppItem, which is where the Android Parcelable
         * mechanism looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AppItem> = Creator()

        fun convertJsonToApp(root: String): AppItem {
            // The anonymous TypeToken subclass captures the full type, so Gson can read it at
            // runtime.
            val type: Type = object : TypeToken<AppItem>() {}.type
            return Gson().fromJson(root, type)
        }

        fun convertJsonToAppList(root: String): MutableList<AppItem> {
            // A plain List class would lose its element type, so the TypeToken keeps List<AppItem>
            // and Gson builds AppItem objects rather than maps.
            val type: Type = object : TypeToken<List<AppItem>>() {}.type
            return Gson().fromJson(root, type)
        }

        // Shortens a count to one decimal with a k, M or B suffix.
        fun formatCount(count: Long): String {
            // Keeps the leading digits of the decimal string and appends the next digit after a
            // dot, so the result is truncated, not rounded. For example, 1234567 becomes "1.2M"
            // and 45678 becomes "45.6k". Counts below 1000, including negative ones, are returned
            // as plain digits.
            var num = count.toString()
            when {
                // Branches run from largest to smallest, so the first match fixes how many digits
                // (one to three) come before the dot.
                count >= 100000000000 -> {
                    num = "${num.take(3)}.${num[3]}B"
                }

                count >= 10000000000 -> {
                    num = "${num.take(2)}.${num[2]}B"
                }

                count >= 1000000000 -> {
                    num = "${num[0]}.${num[1]}B"
                }

                count >= 100000000 -> {
                    num = "${num.take(3)}.${num[3]}M"
                }

                count >= 10000000 -> {
                    num = "${num.take(2)}.${num[2]}M"
                }

                count >= 1000000 -> {
                    num = "${num[0]}.${num[1]}M"
                }

                count >= 100000 -> {
                    num = "${num.take(3)}.${num[3]}k"
                }

                count >= 10000 -> {
                    num = "${num.take(2)}.${num[2]}k"
                }

                count >= 1000 -> {
                    num = "${num[0]}.${num[1]}k"
                }
            }
            return num
        }

        /**
         * Maps a count to a bucket label. The comparisons are strict, so exactly 1000000 gives
         * "100k+" while 1500000 gives "1M+". Counts of 1 or less fall through and come back as
         * plain digits.
         */
        fun formatCountTens(count: Long): String {
            var num = count.toString()
            when {
                count > 100000000000 -> {
                    num = "100B+"
                }
                count > 50000000000 -> {
                    num = "50B+"
                }

                count > 10000000000 -> {
                    num = "10B+"
                }

                count > 1000000000 -> {
                    num = "1B+"
                }

                count > 500000000 -> {
                    num = "500M+"
                }

                count > 100000000 -> {
                    num = "100M+"
                }

                count > 50000000 -> {
                    num = "50M+"
                }

                count > 10000000 -> {
                    num = "10M+"
                }

                count > 5000000 -> {
                    num = "5M+"
                }

                count > 1000000 -> {
                    num = "1M+"
                }

                count > 100000 -> {
                    num = "100k+"
                }

                count > 50000 -> {
                    num = "50k+"
                }

                count > 10000 -> {
                    num = "10k+"
                }

                count > 5000 -> {
                    num = "5k+"
                }

                count > 1000 -> {
                    num = "1k+"
                }

                count > 100 -> {
                    num = "100+"
                }
                count > 50 -> {
                    num = "50+"
                }

                count > 10 -> {
                    num = "10+"
                }

                count > 1 -> {
                    num = "1+"
                }
            }
            return num
        }

        // Parses a count that may carry a K, M or B suffix.
        fun stringToCount(count: String): Long {
            // Suffixes are checked as K, then M, then B, ignoring case, and the first match is
            // stripped. The rest is then parsed as a double and scaled, so "1.5k" gives 1500 and
            // "2.3M" gives 2300000. The final toLong truncates any fraction.
            return (if (count.contains("K",true)) {
                count.replace("K", "", true).toDouble() * 1000
            } else if (count.contains("M",true)) {
                count.replace("M", "", true).toDouble() * 1000000
            } else if (count.contains("B",true)) {
                count.replace("B", "", true).toDouble() * 1000000000
            } else {
                // With no suffix, the text must be a whole number, so "1.5" or "1,000" throws
                // NumberFormatException. The same happens with any leftover text in the suffixed
                // branches.
                count.toLong()
            }).toLong()
        }
    }

    class Creator : Parcelable.Creator<AppItem> {
        /**
         * Reads fields in the same order as writeToParcel and passes them to the primary
         * constructor by position. If a string or list is read back as null, the !! makes the read
         * throw.
         */
        override fun createFromParcel(parcel: Parcel): AppItem {
            return AppItem(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        /**
         * Parcelable.Creator requires this method so that typed AppItem arrays can be unparcelled.
         * It returns an array of the requested size filled with nulls.
         */
        override fun newArray(size: Int): Array<AppItem?> {
            return arrayOfNulls(size)
        }
    }
}
