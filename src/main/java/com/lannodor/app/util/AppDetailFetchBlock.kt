/*
 * A coroutine body that runs one skrape-it scrape with the HTTP fetcher for the given app package,
 * passing the shared AppItem holder on to AppDetailScrapeBlock.
 */
package com.lannodor.app.util

import com.lannodor.app.models.AppItem
import it.skrape.fetcher.HttpFetcher
import it.skrape.fetcher.skrape
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class AppDetailFetchBlock(
    private val appPackage: String,
    private val appItem: Ref.ObjectRef<AppItem>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        skrape(HttpFetcher, AppDetailScrapeBlock(appPackage, appItem))
    }
}
