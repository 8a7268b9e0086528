/*
 * Tells DiffUtil that two PromoCode rows are one entry when adminAppId matches, and unchanged only
 * when the whole objects are equal.
 */
package com.lannodor.app.util

import androidx.recyclerview.widget.DiffUtil

import com.lannodor.app.models.PromoCode

class PromoDiffCallback : DiffUtil.ItemCallback<PromoCode>() {
    override fun areItemsTheSame(oldItem: PromoCode, newItem: PromoCode): Boolean {
        return oldItem.adminAppId == newItem.adminAppId
    }

    override fun areContentsTheSame(oldItem: PromoCode, newItem: PromoCode): Boolean {
        return oldItem == newItem
    }
}
