/*
 * A title and description pair, with its Parcelable code generated by @Parcelize.
 */
package com.lannodor.app.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Localized(
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String
) : Parcelable
