/*
 * Parses the search response body as HTML and passes the document to ResultDocBlock, which fills
 * the shared app list.
 */
package com.lannodor.app.util

import com.lannodor.app.models.AppItem
import it.skrape.core.htmlDocument
import it.skrape.fetcher.Result

class SearchResponseBlock(private val appList: MutableList<AppItem>, private val scrapIt: ScrapIt) : (Result) -> Unit {
    override fun invoke(result: Result) {
        result.htmlDocument(ResultDocBlock(appList, scrapIt))
    }
}
