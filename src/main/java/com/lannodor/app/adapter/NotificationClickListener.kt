/*
 * Callbacks for notification rows: onClick gets the row's transition layout, while onDelete
 * follows long presses.
 */
package com.lannodor.app.adapter

import com.lannodor.app.models.NotificationItem
import com.skydoves.transformationlayout.TransformationLayout

interface NotificationClickListener {

    fun onClick(transformationLayout: TransformationLayout, notificationItem: NotificationItem, position: Int)

    fun onDelete(notificationItem: NotificationItem, position: Int)
}
