/*
 * Appends each element's src to the shared list in match order, keeping duplicates and without
 * clearing the list first.
 */
package com.lannodor.app.util

import it.skrape.selects.DocElement

internal class ScreenshotSourceCollector(
    private val screenShots: MutableList<String>
) : (List<DocElement>) -> Unit {

    override fun invoke(elements: List<DocElement>) {
        elements.forEach { screenShots.add(it.attribute("src")) }
    }
}
