// Small replacement for yuyakaido's CardStackView (com.yuyakaido.android.cardstackview), which no
// registry serves: what a CardStackLayoutManager tells about its cards.
package com.yuyakaido.android.cardstackview

import android.view.View

interface CardStackListener {
    fun onCardDragging(direction: Direction, ratio: Float)
    fun onCardSwiped(direction: Direction)
    fun onCardRewound()
    fun onCardCanceled()
    fun onCardAppeared(view: View, position: Int)
    fun onCardDisappeared(view: View?, position: Int)
}
