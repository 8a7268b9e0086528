/*
 * Lets DiffUtil match users by their numeric id across list updates.
 */
package com.lannodor.app.util

import androidx.recyclerview.widget.DiffUtil

import com.lannodor.app.models.UserDetail

/**
 * Items are matched by id.
 */
class UserDiffCallback : DiffUtil.ItemCallback<UserDetail>() {
    override fun areItemsTheSame(oldItem: UserDetail, newItem: UserDetail): Boolean {
        return oldItem.id == newItem.id
    }

    /**
     * Data class equality includes isFollowing and canAnimate, so toggling either one rebinds the
     * row.
     */
    override fun areContentsTheSame(oldItem: UserDetail, newItem: UserDetail): Boolean {
        return oldItem == newItem
    }
}
