/*
 * Holds one message as Gson reads it from JSON: its id, title and body, with both timestamps kept
 * as strings.
 */
package com.lannodor.app.models

import com.google.gson.annotations.SerializedName

data class Message(
    @SerializedName("updated_at")
    val updatedAt: String,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("message")
    val message: String
)
