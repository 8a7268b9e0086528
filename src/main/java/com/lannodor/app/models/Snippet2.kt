/*
 * Maps one JSON object that ties an entry to a playlist, including its position and its resource,
 * to a value that can be passed in a Parcel.
 */
package com.lannodor.app.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Keys come from the SerializedName annotations; resourceId and thumbnails are parsed as nested
 * objects, and the owner fields are separate from channelId and channelTitle.
 */
@Parcelize
data class Snippet2(
    @SerializedName("playlistId")
    val playlistId: String,
    @SerializedName("resourceId")
    val resourceId: ResourceId,
    @SerializedName("publishedAt")
    val publishedAt: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("position")
    val position: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("thumbnails")
    val thumbnails: Thumbnails,
    @SerializedName("channelId")
    val channelId: String,
    @SerializedName("videoOwnerChannelId")
    val videoOwnerChannelId: String,
    @SerializedName("channelTitle")
    val channelTitle: String,
    @SerializedName("videoOwnerChannelTitle")
    val videoOwnerChannelTitle: String) : Parcelable
