/*
 * Scrapes Google Play web pages with skrape{it} and turns them into AppItem values. searchApps
 * fetches the search results for a query on the IO dispatcher, picks a results wrapper by the page
 * title, and passes each of the first four result cards to addItemToList, which appends one
 * AppItem to the caller's list. fetchAppDetail fetches one app's details page, reads its bundle id
 * from a meta tag, then uses that id to find the category in the page scripts. It also fills icon,
 * name, link and a free flag from fixed CSS classes.
 */
package com.lannodor.app.util

import com.lannodor.app.models.AppItem
import it.skrape.core.htmlDocument
import it.skrape.fetcher.HttpFetcher
import it.skrape.fetcher.response
import it.skrape.fetcher.skrape
import it.skrape.selects.DocElement
import it.skrape.selects.and
import it.skrape.selects.html5.a
import it.skrape.selects.html5.button
import it.skrape.selects.html5.div
import it.skrape.selects.html5.h1
import it.skrape.selects.html5.img
import it.skrape.selects.html5.meta
import it.skrape.selects.html5.script
import it.skrape.selects.html5.span
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URLEncoder

/**
 * Holds no state, so each call builds its own request and result.
 */
class ScrapIt {
    /**
     * appList is filled inside the scrape callbacks and returned only after withContext has
     * finished, so the caller gets the full list at once.
     */
    suspend fun searchApps(query: String): List<AppItem> {
        val appList: MutableList<AppItem> = mutableListOf()

        withContext(Dispatchers.IO) {
            skrape(HttpFetcher) {
                request {
                    // The query is URL-encoded as UTF-8 so spaces and symbols survive in the link,
                    // e.g. "photo editor" becomes "photo+editor".
                    url = "https://play.google.com/store/search?q=${URLEncoder.encode(query, "UTF-8")}&c=apps"
                    userAgent = ResourceFileUserAgentProvider("default_user_agents.txt").provide()
                }

                response {
                    htmlDocument {
                        // The page title tells which language version was served, and each
                        // language has its own results wrapper selector.
                        val wrapperSelector = if (titleText == WEB_PAGE_EN_TITLE) WEB_SEARCH_WRAPPER_EN else WEB_SEARCH_WRAPPER_TR
                        div(wrapperSelector) {
                            findAll("div.mLBwsc").forEachIndexed { index, element ->
                                if (index in 0..3) {
                                    addItemToList(appList, element)
                                }
                            }
                        }
                    }
                }
            }
        }

        return appList
    }

    /**
     * Fields start empty and the rating starts at "0.0". Each lookup overwrites one field, and the
     * finished item is appended to the list passed in rather than returned.
     */
    fun addItemToList(appList: MutableList<AppItem>, element: DocElement) {
        var appIcon = ""
        var appUrl = ""
        var appName = ""
        var developerName = ""
        var appRating = "0.0"

        element.a {
            withClass = "Si6A0c" and "Gy4nib"
            findFirst {
                // The href is relative to the site, so the host is prefixed, e.g.
                // "/store/apps/details?id=x" becomes a full play.google.com link.
                appUrl = "https://play.google.com" + this.attribute("href")
            }
        }

        element.img {
            // Takes the last image in the card, so any earlier image is ignored.
            findLast {
                appIcon = this.attribute("src")
            }
        }

        element.findFirst("span.DdYX5") {
            appName = this.text
        }

        element.findFirst("span.wMUdtb") {
            developerName = this.text
        }

        element.findLast("div.ubGTjb") {
            try {
                findFirst("span.w2kbF") {
                    appRating = this.text
                }
            } catch (e: Exception) {
                // no rating shown: keep the default
            }
        }

        appList.add(AppItem(appIcon, appUrl, appName, developerName, appRating))
    }

    /**
     * Starts from a default AppItem and replaces fields through copy as each element is found. The
     * id, link and category are kept in locals and applied together at the end.
     */
    suspend fun fetchAppDetail(appPackage: String): AppItem {
        var appDetail = AppItem()
        withContext(Dispatchers.IO) {
            skrape(HttpFetcher) {
                request {
                    url = ServerAddress.map("https://play.google.com/store/apps/details?id=$appPackage")
                    userAgent = ResourceFileUserAgentProvider("default_user_agents.txt").provide()
                }

                response {
                    htmlDocument {
                        var appId = ""
                        var appCategory = ""
                        var appUrl = ""

                        // The id must be read before the script scan, because that scan only
                        // accepts a script containing this id.
                        meta {
                            withAttribute = "name" to "appstore:bundle_id"
                            findFirst {
                                appId = attribute("content")
                            }
                        }

                        script {
                            findAll {
                                // Walks the scripts from last to first and breaks at the first
                                // match, so the last script holding both a category link and the
                                // id decides the category.
                                for (i in size - 1 downTo 0) {
                                    val scriptText = this[i].toString()
                                    if (scriptText.contains("/store/apps/category/") && scriptText.contains(appId)) {
                                        // the category name is the quoted string in the 71 characters before its link
                                        val beforeLink = scriptText.substringBefore("/store/apps/category/")
                                        // The window is cut to the text after its first [" and
                                        // then up to the next quote, leaving the bare category
                                        // name to unescape.
                                        appCategory = HTMLHelper.unescapeUnicode(
                                            beforeLink.substring(beforeLink.length - 71)
                                                .substringAfter("[\"")
                                                .substringBefore("\"")
                                        )
                                        break
                                    }
                                }
                            }
                        }

                        div(".xwcR5d") {
                            // Each anchor overwrites appUrl, so the href of the last anchor in the
                            // div is kept. If there are no anchors, the link stays empty.
                            findAll("a").forEach {
                                it.findFirst {
                                    appUrl = attribute("href")
                                }
                            }
                        }

                        val wrapperSelector = if (titleText == WEB_PAGE_EN_TITLE) WEB_DETAIL_WRAPPER_EN else WEB_DETAIL_WRAPPER_TR
                        div(wrapperSelector) {
                            img {
                                withClass = "T75of" and "bzqKMd"
                                findFirst {
                                    appDetail = appDetail.copy(appIcon = attribute("src"))
                                }
                            }
                            h1 {
                                withClass = "Fd93Bb" and "F5UCq"
                                findFirst {
                                    appDetail = appDetail.copy(appName = text)
                                }
                            }
                            div {
                                withClass = "Vbfug" and "auoIOc"
                                findFirst {
                                    button {
                                        findFirst {
                                            span {
                                                findFirst {
                                                    // Only the exact label "Install" marks the app
                                                    // free. Any other text, including a label in another
                                                    // language, marks it paid.
                                                    if (text == "Install") {
                                                        appDetail.isFree = true
                                                    } else {
                                                        appDetail.isFree = false
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // Applied after every lookup, so values found earlier in this block reach
                        // the returned item in one copy.
                        appDetail = appDetail.copy(appId = appId, appUrl = appUrl, category = appCategory)
                    }
                }
            }
        }

        return appDetail
    }
}
