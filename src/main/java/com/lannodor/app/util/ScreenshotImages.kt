/*
 * Hands every img element matched by the selector to ScreenshotSourceCollector, not only the first
 * one.
 */
package com.lannodor.app.util

import it.skrape.selects.CssSelector

internal class ScreenshotImages(
    private val screenShots: MutableList<String>
) : (CssSelector) -> Unit {

    override fun invoke(img: CssSelector) {
        img.findAll(ScreenshotSourceCollector(screenShots))
    }
}
