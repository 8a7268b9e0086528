/*
 * Passes the first h1 matched by the selector to AppNameText, which stores its text as the app
 * name.
 */
package com.lannodor.app.util

import it.skrape.selects.CssSelector
import kotlin.jvm.internal.Ref

internal class AppNameHeading(
    private val appName: Ref.ObjectRef<String>
) : (CssSelector) -> Unit {

    override fun invoke(h1: CssSelector) {
        h1.findFirst(AppNameText(appName))
    }
}
