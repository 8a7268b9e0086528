/*
 * Models a promo-code record read by Gson from JSON: an app ID, a list of code strings, an AppItem
 * and a total. The companion object turns raw JSON text into either one record or a mutable list
 * of them.
 */
package com.lannodor.app.models

import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import kotlinx.parcelize.Parcelize

@Parcelize
data class PromoCode(
    @SerializedName("admin_app_id")
    val adminAppId: Int,
    @SerializedName("promoCode")
    val promoCodeList: List<String>,
    @SerializedName("app")
    val app: AppItem,
    @SerializedName("total")
    val total: Int
): Parcelable {

    /**
     * A blank record with zeros and an empty list, for callers that need a placeholder.
     */
    constructor() : this(0, arrayListOf(), AppItem(), 0)

    companion object {

        fun convertJsonToPromo(root: String) : PromoCode {
            val type = object : TypeToken<PromoCode>() {}.type
            return Gson().fromJson(root, type)
        }

        fun convertJsonToPromoList(root: String) : MutableList<PromoCode> {
            // The anonymous TypeToken subclass keeps the element type, so Gson builds PromoCode
            // objects rather than generic maps.
            val type = object : TypeToken<List<PromoCode>>() {}.type
            return Gson().fromJson(root, type)
        }
    }

}
