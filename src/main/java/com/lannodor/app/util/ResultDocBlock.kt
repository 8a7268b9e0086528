/*
 * Fills the shared list from a search page document, adding any ipRz4 card before the regular card
 * list.
 */
package com.lannodor.app.util

import com.lannodor.app.models.AppItem
import it.skrape.selects.Doc
import it.skrape.selects.html5.div

class ResultDocBlock(private val appList: MutableList<AppItem>, private val scrapIt: ScrapIt) :
    (Doc) -> Unit {
    override fun invoke(doc: Doc) {
        // Only the last ipRz4 match is used, and only when the raw HTML contains that class
        // attribute.
        if (doc.html.contains("class=\"ipRz4\"")) {
            doc.findLast("div.ipRz4", AppCardBlock(appList))
        }
        doc.div { CardsSelectorBlock(scrapIt, appList)(this) }
    }
}
