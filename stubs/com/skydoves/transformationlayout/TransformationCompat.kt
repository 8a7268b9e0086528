// Small replacement for skydoves' TransformationCompat (com.skydoves.transformationlayout): starts an
// activity from a TransformationLayout, handing it the layout's bounds as an extra.
package com.skydoves.transformationlayout

import android.content.Intent

object TransformationCompat {

    internal const val EXTRA_BOUNDS = "com.skydoves.transformationlayout.BOUNDS"

    @JvmStatic
    fun startActivity(transformationLayout: TransformationLayout, intent: Intent) {
        intent.putExtra(EXTRA_BOUNDS, transformationLayout.screenBounds())
        transformationLayout.context.startActivity(intent)
    }
}
