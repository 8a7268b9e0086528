/*
 * Lets DiffUtil match ShelfItem rows by app across list updates.
 */
package com.lannodor.app.util

import androidx.recyclerview.widget.DiffUtil

import com.lannodor.app.models.ShelfItem

/**
 * Items are matched by appId.
 */
class ShelfDiffCallback : DiffUtil.ItemCallback<ShelfItem>() {
    /**
     * Two ShelfItems with the same appId count as one row, whatever their other fields hold.
     */
    override fun areItemsTheSame(oldItem: ShelfItem, newItem: ShelfItem): Boolean {
        return oldItem.appId == newItem.appId
    }

    override fun areContentsTheSame(oldItem: ShelfItem, newItem: ShelfItem): Boolean {
        return oldItem == newItem
    }
}
