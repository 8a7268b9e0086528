// Small replacement for yuyakaido's CardStackView (com.yuyakaido.android.cardstackview): how cards
// may be swiped. Cards here may always be swiped both by the user (drag) and by code
// (CardStackView.swipe).
package com.yuyakaido.android.cardstackview

enum class SwipeableMethod {
    AutomaticAndManual
}
