// Small replacement for skydoves' ElasticViews (com.skydoves.elasticviews), which no registry serves:
// an ImageView that shrinks while pressed and springs back when let go.
package com.skydoves.elasticviews

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

class ElasticImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        elasticScale(this, event)
        return super.dispatchTouchEvent(event)
    }
}

/** Scales [view] to 90 % on a press and back to full size when the press ends. */
internal fun elasticScale(view: View, event: MotionEvent) {
    val scale = when (event.actionMasked) {
        MotionEvent.ACTION_DOWN -> 0.9f
        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> 1f
        else -> return
    }
    view.animate().scaleX(scale).scaleY(scale).setDuration(150L).start()
}
