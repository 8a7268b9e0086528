/*
 * Restricts a link selector to rel="canonical" and hands the first match to CanonicalHref together
 * with the shared app URL reference.
 */
package com.lannodor.app.util

import it.skrape.selects.CssSelector
import kotlin.jvm.internal.Ref

internal class CanonicalLinkSelector(
    private val appUrl: Ref.ObjectRef<String>
) : (CssSelector) -> Unit {

    override fun invoke(link: CssSelector) {
        link.withAttribute = "rel" to "canonical"
        link.findFirst(CanonicalHref(appUrl))
    }
}
