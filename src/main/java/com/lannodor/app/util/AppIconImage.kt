/*
 * Takes the first img matched by the selector and stores its src in the shared icon reference
 * through AppIconSource.
 */
package com.lannodor.app.util

import it.skrape.selects.CssSelector
import kotlin.jvm.internal.Ref

internal class AppIconImage(
    private val appIcon: Ref.ObjectRef<String>
) : (CssSelector) -> Unit {

    override fun invoke(img: CssSelector) {
        img.findFirst(AppIconSource(appIcon))
    }
}
