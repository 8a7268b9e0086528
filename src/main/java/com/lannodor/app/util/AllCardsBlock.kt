package com.lannodor.app.util

import com.lannodor.app.models.AppItem
import it.skrape.selects.DocElement

class AllCardsBlock(
    private val scrapIt: ScrapIt,
    private val appList: MutableList<AppItem>
) : (List<DocElement>) -> Unit {
    override fun invoke(p1: List<DocElement>) {
        // Cards are handed to scrapIt in document order, so appList keeps the page order.
        p1.forEach {
            scrapIt.addItemToList(appList, it)
        }
    }
}
