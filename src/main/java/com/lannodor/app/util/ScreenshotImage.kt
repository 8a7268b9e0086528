/*
 * Runs an img selection inside the screenshot section's first div and collects every matching
 * image source through ScreenshotImages.
 */
package com.lannodor.app.util

import it.skrape.selects.DocElement
import it.skrape.selects.html5.img

internal class ScreenshotImage(
    private val screenShots: MutableList<String>
) : (DocElement) -> Unit {

    override fun invoke(element: DocElement) {
        element.img(ScreenshotImages(screenShots))
    }
}
