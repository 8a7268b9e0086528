package com.lannodor.app.models

import com.google.gson.annotations.SerializedName

/**
 * The popup message, sent under "data".
 */
data class Popup(
    @SerializedName("data") val data: Message
)
