/*
 * Keeps DefaultItemAnimator's change animation but stops its fade, forcing the old and new item
 * views to full opacity once the animation is set up.
 */
package com.lannodor.app.util

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

class NoFadeItemAnimator : DefaultItemAnimator() {
    override fun animateChange(
        oldHolder: RecyclerView.ViewHolder?,
        newHolder: RecyclerView.ViewHolder?,
        fromX: Int,
        fromY: Int,
        toX: Int,
        toY: Int
    ): Boolean {
        val animateChange = super.animateChange(oldHolder, newHolder, fromX, fromY, toX, toY)

        // Done after super so any crossfade alpha it prepared is overridden; null holders are
        // skipped.
        oldHolder?.itemView?.alpha = ALPHA
        newHolder?.itemView?.alpha = ALPHA

        return animateChange
    }

    companion object {
        private const val ALPHA: Float = 1f
    }
}
