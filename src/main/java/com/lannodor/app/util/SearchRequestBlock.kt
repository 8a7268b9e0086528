package com.lannodor.app.util

import it.skrape.fetcher.Request

/**
 * Sets up the Play Store search request for the given query
 */
class SearchRequestBlock(private val query: String) : (Request) -> Unit {
    override fun invoke(request: Request) {
        request.url = "https://play.google.com/store/search?q=${query}"
        // A fresh provider is built each time a request is set up.
        request.userAgent =
            ResourceFileUserAgentProvider("default_user_agents.txt").provide()
        // The value is in milliseconds, so the request gives up after 15 seconds.
        request.timeout = 15000
    }
}
