/*
 * Declares the single callback through which an adapter reports a tapped AppItem.
 */
package com.lannodor.app.admin

import com.lannodor.app.models.AppItem

interface ClickListener {
    fun onClick(appItem: AppItem)
}
