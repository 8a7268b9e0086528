// Small replacement for skydoves' ElasticViews (com.skydoves.elasticviews): a FrameLayout that
// shrinks while pressed and springs back when let go.
package com.skydoves.elasticviews

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class ElasticLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        elasticScale(this, event)
        return super.dispatchTouchEvent(event)
    }
}
