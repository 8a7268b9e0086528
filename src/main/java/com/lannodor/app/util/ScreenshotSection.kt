/*
 * Selects divs that carry both classes aoJE7e and qwPPwf, then scans the first such div for
 * screenshot images.
 */
package com.lannodor.app.util

import it.skrape.selects.CssSelector
import it.skrape.selects.and

internal class ScreenshotSection(
    private val screenShots: MutableList<String>
) : (CssSelector) -> Unit {

    override fun invoke(div: CssSelector) {
        div.withClass = "aoJE7e" and "qwPPwf"
        div.findFirst(ScreenshotImage(screenShots))
    }
}
