/*
 * Tap callback overloaded by payload: one overload receives an AppItem, the other a Curations,
 * each with its TransformationLayout and adapter position.
 */
package com.lannodor.app.adapter

import com.lannodor.app.models.AppItem
import com.lannodor.app.models.Curations
import com.skydoves.transformationlayout.TransformationLayout

interface ClickListener {

    fun onClick(
        transformationLayout: TransformationLayout,
        appItem: AppItem,
        position: Int
    )

    fun onClick(
        transformationLayout: TransformationLayout,
        curations: Curations,
        position: Int
    )

}
