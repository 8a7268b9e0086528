/*
 * Maps one JSON object to an immutable value that can be passed between Android components through
 * a Parcel.
 */
package com.lannodor.app.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Each SerializedName fixes the JSON key, so a property can be renamed in Kotlin without changing
 * what is parsed; localized is read as a nested Localized object.
 */
@Parcelize
data class Snippet(
    @SerializedName("publishedAt")
    val publishedAt: String,
    @SerializedName("defaultAudioLanguage")
    val defaultAudioLanguage: String,
    @SerializedName("localized")
    val localized: Localized,
    @SerializedName("description")
    val description: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("channelId")
    val channelId: String,
    @SerializedName("categoryId")
    val categoryId: String,
    @SerializedName("channelTitle")
    val channelTitle: String,
    @SerializedName("liveBroadcastContent")
    val liveBroadcastContent: String
): Parcelable
