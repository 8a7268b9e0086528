/*
 * Passes the first anchor matched by the selector to DeveloperText, which stores its text as the
 * developer.
 */
package com.lannodor.app.util

import it.skrape.selects.CssSelector
import kotlin.jvm.internal.Ref

internal class DeveloperLink(
    private val developer: Ref.ObjectRef<String>
) : (CssSelector) -> Unit {

    override fun invoke(a: CssSelector) {
        a.findFirst(DeveloperText(developer))
    }
}
