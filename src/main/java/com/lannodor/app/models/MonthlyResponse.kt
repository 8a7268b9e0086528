/*
 * Holds the MonthlyItem list that Gson reads from a response's "success" key, parcelable.
 */
package com.lannodor.app.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class MonthlyResponse(
    @SerializedName("success")
    val success: List<MonthlyItem>
): Parcelable
