/*
 * Lets DiffUtil match MonthlyComment rows per user across list updates.
 */
package com.lannodor.app.util

import androidx.recyclerview.widget.DiffUtil

import com.lannodor.app.models.MonthlyComment

/**
 * Items are matched by userId.
 */
class MonthCommentCallback : DiffUtil.ItemCallback<MonthlyComment>() {
    /**
     * Two rows with the same userId are treated as one item, so each user should appear once per
     * list.
     */
    override fun areItemsTheSame(oldItem: MonthlyComment, newItem: MonthlyComment): Boolean {
        return oldItem.userId == newItem.userId
    }

    /**
     * == goes through MonthlyComment's equals; any difference it reports rebinds the row.
     */
    override fun areContentsTheSame(oldItem: MonthlyComment, newItem: MonthlyComment): Boolean {
        return oldItem == newItem
    }
}
