/*
 * Parses the list of users someone follows, which the nested Following wraps.
 */
package com.lannodor.app.models

import com.google.gson.annotations.SerializedName

/**
 * The users someone follows: {"success": {"following": [...]}}.
 */
data class UserFollowingResponse(
    @SerializedName("success") val success: Following
) {
    /**
     * Its only parameter has a default, so a missing "following" key leaves an empty list.
     */
    data class Following(
        @SerializedName("following") val following: MutableList<UserDetail> = arrayListOf()
    )
}
