/*
 * Lets DiffUtil match WinnerItem rows by id across list updates.
 */
package com.lannodor.app.util

import androidx.recyclerview.widget.DiffUtil

import com.lannodor.app.models.WinnerItem

/**
 * Items are matched by id.
 */
class WinnerCallback : DiffUtil.ItemCallback<WinnerItem>() {
    override fun areItemsTheSame(oldItem: WinnerItem, newItem: WinnerItem): Boolean {
        return oldItem.id == newItem.id
    }

    /**
     * == goes through WinnerItem's equals; any difference it reports rebinds the row.
     */
    override fun areContentsTheSame(oldItem: WinnerItem, newItem: WinnerItem): Boolean {
        return oldItem == newItem
    }
}
