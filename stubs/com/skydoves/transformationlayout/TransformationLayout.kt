// Small replacement for skydoves' TransformationLayout (com.skydoves.transformationlayout), which no
// registry serves: a FrameLayout whose on-screen bounds are handed to the activity it starts, so that
// the new screen grows out of the tapped layout (see TransformationCompat and
// TransformationAppCompatActivity).
package com.skydoves.transformationlayout

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.FrameLayout

class TransformationLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** This layout's bounds in screen coordinates. */
    internal fun screenBounds(): Rect {
        val location = IntArray(2)
        getLocationOnScreen(location)
        return Rect(location[0], location[1], location[0] + width, location[1] + height)
    }
}
