/*
 * Hands every matched card element, in order, to scrapIt.addItemToList along with the shared app
 * list; an empty list of cards adds nothing.
 */
package com.lannodor.app.util

import com.lannodor.app.models.AppItem
import it.skrape.selects.DocElement

class AllCardsBlock(
    private val scrapIt: ScrapIt,
    private val appList: MutableList<AppItem>
) : (List<DocElement>) -> Unit {
    override fun invoke(cards: List<DocElement>) {
        cards.forEach {
            scrapIt.addItemToList(appList, it)
        }
    }
}
