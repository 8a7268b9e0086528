// Small replacement for yuyakaido's CardStackView (com.yuyakaido.android.cardstackview): a
// RecyclerView that shows its adapter's items as a stack of cards through a CardStackLayoutManager.
package com.yuyakaido.android.cardstackview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class CardStackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    // A whole new data set starts the stack again from its first card.
    private val observer = object : AdapterDataObserver() {
        override fun onChanged() {
            (layoutManager as? CardStackLayoutManager)?.restart()
        }
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        this.adapter?.unregisterAdapterDataObserver(observer)
        adapter?.registerAdapterDataObserver(observer)
        super.setAdapter(adapter)
    }

    /** Swipes the top card away, as the user's drag would. */
    fun swipe() {
        (layoutManager as? CardStackLayoutManager)?.swipeTop()
    }

    // A released card settles (swiped away or back in place) instead of being flung on.
    override fun fling(velocityX: Int, velocityY: Int): Boolean = false
}
