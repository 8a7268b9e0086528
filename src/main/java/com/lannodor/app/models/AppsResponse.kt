/*
 * Wraps the AppItem list that Gson reads from the JSON key success and that can pass through a
 * Parcel.
 */
package com.lannodor.app.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppsResponse(
    @SerializedName("success") val appsList: MutableList<AppItem>,
) : Parcelable
