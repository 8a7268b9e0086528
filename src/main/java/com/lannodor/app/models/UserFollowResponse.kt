package com.lannodor.app.models

import com.google.gson.annotations.SerializedName

/**
 * The users who follow someone: {"success": {"follower": [...]}}.
 */
data class UserFollowResponse(
    @SerializedName("success") val success: Followers
) {
    data class Followers(
        @SerializedName("follower") val follower: MutableList<UserDetail> = arrayListOf()
    )
}
