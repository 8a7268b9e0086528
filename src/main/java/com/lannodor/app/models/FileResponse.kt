package com.lannodor.app.models

import com.google.gson.annotations.SerializedName

/**
 * "success" is read as a String, so a boolean or number value in the JSON will not match it.
 */
data class FileResponse (
   @SerializedName("success") val success : String
)
