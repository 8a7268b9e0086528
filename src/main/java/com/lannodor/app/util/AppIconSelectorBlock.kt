/*
 * Takes the first img matched inside the card and passes it to AppIconAttributeBlock.
 */
package com.lannodor.app.util

import it.skrape.selects.CssSelector
import kotlin.jvm.internal.Ref

class AppIconSelectorBlock(private val appIcon: Ref.ObjectRef<String>) : (CssSelector) -> Unit {
    override fun invoke(img: CssSelector) {
        img.findFirst { AppIconAttributeBlock(appIcon)(this) }
    }
}
