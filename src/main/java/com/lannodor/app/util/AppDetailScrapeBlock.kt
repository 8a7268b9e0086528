/*
 * Configures the request for one app package, then handles the response through
 * AppDetailResponseBlock with the shared AppItem holder.
 */
package com.lannodor.app.util

import com.lannodor.app.models.AppItem
import it.skrape.fetcher.Request
import it.skrape.fetcher.Scraper
import it.skrape.fetcher.response
import kotlin.jvm.internal.Ref

class AppDetailScrapeBlock(
    private val appPackage: String,
    private val appItem: Ref.ObjectRef<AppItem>
) : suspend (Scraper<Request>) -> Unit {
    override suspend fun invoke(scraper: Scraper<Request>) {
        scraper.request(AppDetailRequestBlock(appPackage))
        // response performs the fetch with the request set up above, so it must come after
        // request.
        scraper.response(AppDetailResponseBlock(appItem))
    }
}
