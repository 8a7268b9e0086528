/*
 * Limits anchors in the card to the Qfxief class and takes the first one, whose href becomes the
 * app URL.
 */
package com.lannodor.app.util

import it.skrape.selects.CssSelector
import kotlin.jvm.internal.Ref

class AppUrlSelectorBlock(private val appUrl: Ref.ObjectRef<String>) : (CssSelector) -> Unit {
    override fun invoke(a: CssSelector) {
        a.withClass = "Qfxief"
        a.findFirst { AppUrlAttributeBlock(appUrl)(this) }
    }
}
