/*
 * Wraps the maxres image; @Parcelize generates its Parcelable code.
 */
package com.lannodor.app.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Thumbnails(
    @SerializedName("maxres")
    val maxres: Maxres
) : Parcelable
