/*
 * Holds one app record as a flat Parcelable model and builds it from an AppItem. Gson maps each
 * field by the name given in its SerializedName annotation. The companion factory copies each
 * AppItem field across in constructor order. It turns screenshots into a JSON string and installs
 * and reviews into text with toString, so every field except id, isFree and isApproved is a
 * String.
 */
package com.lannodor.app.models

import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppScraperDetail(
    @SerializedName("id") val id: Int,
    @SerializedName("videoId") val videoId: String,
    @SerializedName("userId") var userId: String,
    @SerializedName("category") val category: String,
    @SerializedName("appId") val appId: String,
    @SerializedName("developer") val developer: String,
    @SerializedName("appIcon") val appIcon: String,
    @SerializedName("appUrl") val appUrl: String,
    @SerializedName("appName") val appName: String,
    @SerializedName("summary") val summary: String,
    @SerializedName("description") val description: String,
    @SerializedName("screenshots") val screenshots: String,
    @SerializedName("installs") val installs: String,
    @SerializedName("rating") val rating: String,
    @SerializedName("reviews") val reviews: String,
    @SerializedName("isFree") val isFree: Boolean,
    @SerializedName("price") val price: String,
    @SerializedName("isApproved") val isApproved: Boolean
) : Parcelable {

    companion object {
        /**
         * A fresh Gson encodes screenshots, so readers of this model must parse that string back
         * with Gson to get a list again.
         */
        fun getAppScraperData(appItem: AppItem): AppScraperDetail {
            return AppScraperDetail(
                appItem.id,
                appItem.videoId,
                appItem.userId,
                appItem.category,
                appItem.appId,
                appItem.developer,
                appItem.appIcon,
                appItem.appUrl,
                appItem.appName,
                appItem.summary,
                appItem.description,
                Gson().toJson(appItem.screenshots),
                appItem.installs.toString(),
                appItem.rating,
                appItem.reviews.toString(),
                appItem.isFree,
                appItem.price,
                appItem.isApproved
            )
        }
    }
}
