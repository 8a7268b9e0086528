/*
 * Selects divs that carry both listed classes, because the and call joins the names so each must
 * match, then hands every match to AllCardsBlock.
 */
package com.lannodor.app.util

import com.lannodor.app.models.AppItem
import it.skrape.selects.CssSelector
import it.skrape.selects.and

class CardsSelectorBlock(private val scrapIt: ScrapIt, private val appList: MutableList<AppItem>) :
    (CssSelector) -> Unit {
    override fun invoke(div: CssSelector) {
        div.withClass = "VfPpkd-EScbFb-JIbuQc" and "TAQqTe"
        div.findAll { AllCardsBlock(scrapIt, appList)(this) }
    }
}
