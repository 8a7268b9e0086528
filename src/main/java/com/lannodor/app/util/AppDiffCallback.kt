/*
 * Lets DiffUtil match AppItem rows across list updates and skip rebinding the unchanged ones.
 */
package com.lannodor.app.util

import androidx.recyclerview.widget.DiffUtil

import com.lannodor.app.models.AppItem

/**
 * Items are matched by appId.
 */
class AppDiffCallback : DiffUtil.ItemCallback<AppItem>() {
    override fun areItemsTheSame(oldItem: AppItem, newItem: AppItem): Boolean {
        return oldItem.appId == newItem.appId
    }

    /**
     * AppItem is a data class, so == compares every constructor property.
     */
    override fun areContentsTheSame(oldItem: AppItem, newItem: AppItem): Boolean {
        return oldItem == newItem
    }
}
