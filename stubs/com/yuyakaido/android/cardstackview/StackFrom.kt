// Small replacement for yuyakaido's CardStackView (com.yuyakaido.android.cardstackview): the side on
// which the cards under the top card peek out (None: they sit right under it).
package com.yuyakaido.android.cardstackview

enum class StackFrom {
    None, Right
}
