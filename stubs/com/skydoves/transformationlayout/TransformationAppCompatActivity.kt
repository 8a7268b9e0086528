// Small replacement for skydoves' TransformationAppCompatActivity and onTransformationStartContainer
// (com.skydoves.transformationlayout). An activity started through TransformationCompat grows its
// content out of the tapped layout's bounds; one started otherwise simply shows.
package com.skydoves.transformationlayout

import android.app.Activity
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity

open class TransformationAppCompatActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bounds = intent.getParcelableExtra<Rect>(TransformationCompat.EXTRA_BOUNDS)
        if (bounds != null && !bounds.isEmpty && savedInstanceState == null) {
            // Posted, so that the subclass's setContentView has run.
            Handler(Looper.getMainLooper()).post { transformContent(bounds) }
        }
    }

    /** Scales and moves the content from [bounds] (screen coordinates) to its own place on its first draw. */
    private fun transformContent(bounds: Rect) {
        val content = findViewById<View>(android.R.id.content) ?: return
        content.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                content.viewTreeObserver.removeOnPreDrawListener(this)
                if (content.width == 0 || content.height == 0) return true
                val location = IntArray(2)
                content.getLocationOnScreen(location)
                content.pivotX = 0f
                content.pivotY = 0f
                content.scaleX = bounds.width().toFloat() / content.width
                content.scaleY = bounds.height().toFloat() / content.height
                content.translationX = (bounds.left - location[0]).toFloat()
                content.translationY = (bounds.top - location[1]).toFloat()
                content.animate().scaleX(1f).scaleY(1f).translationX(0f).translationY(0f)
                    .setDuration(450L).start()
                return true
            }
        })
        content.invalidate()
    }
}

/**
 * Prepares the starting activity. The transformation is drawn by the started activity from the
 * bounds that TransformationCompat hands it, so the starting side has nothing to set up.
 */
fun Activity.onTransformationStartContainer() {
}
