/*
 * Lets DiffUtil match playlist entries by the video they point at.
 */
package com.lannodor.app.util

import androidx.recyclerview.widget.DiffUtil

import com.lannodor.app.models.ItemsItem2

/**
 * Items are matched by contentDetails.videoId.
 */
class PlaylistDiffCallback : DiffUtil.ItemCallback<ItemsItem2>() {
    override fun areItemsTheSame(oldItem: ItemsItem2, newItem: ItemsItem2): Boolean {
        return oldItem.contentDetails.videoId == newItem.contentDetails.videoId
    }

    /**
     * ItemsItem2 is a data class, so == compares snippet and contentDetails through their own
     * equals.
     */
    override fun areContentsTheSame(oldItem: ItemsItem2, newItem: ItemsItem2): Boolean {
        return oldItem == newItem
    }
}
