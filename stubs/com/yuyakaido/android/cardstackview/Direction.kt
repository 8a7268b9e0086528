// Small replacement for yuyakaido's CardStackView (com.yuyakaido.android.cardstackview): the ways a
// card can be swiped.
package com.yuyakaido.android.cardstackview

enum class Direction {
    Left, Right, Top, Bottom;

    companion object {
        @JvmField
        val HORIZONTAL: List<Direction> = listOf(Left, Right)
    }
}
