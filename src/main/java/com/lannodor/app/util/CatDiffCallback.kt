/*
 * Lets DiffUtil match Category rows by name and decide when a row needs rebinding.
 */
package com.lannodor.app.util

import androidx.recyclerview.widget.DiffUtil

import com.lannodor.app.models.Category

/**
 * Items are matched by name.
 */
class CatDiffCallback : DiffUtil.ItemCallback<Category>() {
    override fun areItemsTheSame(oldItem: Category, newItem: Category): Boolean {
        return oldItem.name == newItem.name
    }

    /**
     * Only name and icon count here, so a change in any other field does not redraw the row.
     */
    override fun areContentsTheSame(oldItem: Category, newItem: Category): Boolean {
        return oldItem.name == newItem.name && oldItem.icon == newItem.icon
    }
}
