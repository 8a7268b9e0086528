/*
 * Holds the PromoItem list from a response's "success" key, empty when built without arguments.
 */
package com.lannodor.app.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PromoResponse(
    @SerializedName("success")
    val promoItem: MutableList<PromoItem> = arrayListOf()
): Parcelable
