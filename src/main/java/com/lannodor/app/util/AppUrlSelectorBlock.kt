package com.lannodor.app.util

import it.skrape.selects.CssSelector
import kotlin.jvm.internal.Ref

class AppUrlSelectorBlock(private val appUrl: Ref.ObjectRef<String>) : (CssSelector) -> Unit {
    override fun invoke(p1: CssSelector) {
        p1.withClass = "Qfxief"
        // Only the first matching anchor sets appUrl; without a match it keeps its prior value.
        p1.findFirst { AppUrlAttributeBlock(appUrl)(this) }
    }
}
