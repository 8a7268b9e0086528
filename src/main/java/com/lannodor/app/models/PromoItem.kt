/*
 * Models one promo code tied to an app, with its used flag and integer timestamps, as Gson reads
 * it from JSON. The companion object parses JSON text into one item or a mutable list.
 */
package com.lannodor.app.models

import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import kotlinx.parcelize.Parcelize

@Parcelize
data class PromoItem(
    @SerializedName("id")
    val id: Int,
    @SerializedName("admin_app_id")
    val adminAppId: Int,
    @SerializedName("promoCodeId")
    val promoCodeId: String,
    @SerializedName("promoCode")
    val promoCode: String,
    @SerializedName("isUsed")
    val isUsed: Boolean,
    @SerializedName("app")
    val app: AppItem,
    @SerializedName("updated_at")
    val updatedAt: Int,
    @SerializedName("created_at")
    val createdAt: Int
): Parcelable {

    /**
     * In a blank item, promoCodeId is the current time in milliseconds as text, so blank items
     * made in different milliseconds differ there.
     */
    constructor() : this(0, 0, System.currentTimeMillis().toString(), "0", false, AppItem(), 0, 0)

    companion object {

        fun convertJsonToPromo(root: String) : PromoItem {
            val type = object : TypeToken<PromoItem>() {}.type
            return Gson().fromJson(root, type)
        }

        fun convertJsonToPromoList(root: String) : MutableList<PromoItem> {
            // Without this TypeToken the list elements would come back as Gson maps, not PromoItem
            // objects.
            val type = object : TypeToken<List<PromoItem>>() {}.type
            return Gson().fromJson(root, type)
        }
    }

}
