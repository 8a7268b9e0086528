/*
 * Holds a user's photo URL, name, numeric id and separate string userId as Gson reads them.
 */
package com.lannodor.app.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class User(
    @SerializedName("photoUrl")
    val photoUrl: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("userId")
    val userId: String
): Parcelable {

    /**
     * Empty strings and zero make a blank user.
     */
    constructor() : this("", "",0, "")

}
