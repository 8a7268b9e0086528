/*
 * Parses a fetched app detail page as HTML and passes the document to AppDetailDocBlock together
 * with the shared AppItem holder.
 */
package com.lannodor.app.util

import com.lannodor.app.models.AppItem
import it.skrape.core.htmlDocument
import it.skrape.fetcher.Result
import kotlin.jvm.internal.Ref

class AppDetailResponseBlock(private val appItem: Ref.ObjectRef<AppItem>) : (Result) -> Unit {
    override fun invoke(result: Result) {
        result.htmlDocument(AppDetailDocBlock(appItem))
    }
}
