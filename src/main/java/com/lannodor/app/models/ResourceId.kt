/*
 * Points at a video by kind and videoId; @Parcelize generates its Parcelable code.
 */
package com.lannodor.app.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ResourceId(
    @SerializedName("kind")
    val kind: String,
    @SerializedName("videoId")
    val videoId: String
) : Parcelable
