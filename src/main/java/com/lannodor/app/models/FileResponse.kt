package com.lannodor.app.models

import com.google.gson.annotations.SerializedName

/**
 * "success" is read as a String; a boolean or number value in the JSON arrives as its text.
 */
data class FileResponse (
   @SerializedName("success") val success : String
)
