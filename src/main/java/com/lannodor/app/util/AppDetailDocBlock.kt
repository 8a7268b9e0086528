/*
 * Builds an AppItem from a scraped app detail HTML document by running selector passes over the
 * skrape.it Doc. It writes the result into a Ref.ObjectRef so the caller can read it after the
 * block runs. invoke starts each field at a default, such as category "General" or rating "0.0",
 * and fills it only when a matching element is found. Order matters here. The info-div pass sets
 * the ad and purchase flags before the price label is built from them. The rating is read before
 * installs because it decides which stat div holds the install count.
 */
package com.lannodor.app.util

import com.lannodor.app.api.ShelfAPI
import com.lannodor.app.models.AppItem
import it.skrape.selects.Doc
import it.skrape.selects.and
import it.skrape.selects.html5.div
import it.skrape.selects.html5.img
import it.skrape.selects.html5.link
import it.skrape.selects.html5.meta
import it.skrape.selects.html5.script
import it.skrape.selects.html5.span
import kotlin.jvm.internal.Ref

/**
 * Implements (Doc) -> Unit so it can be passed as a document block, and its only output is the
 * assignment to appItem.element.
 */
private class AppDetailDocBlock(val appItem: Ref.ObjectRef<AppItem>) : (Doc) -> Unit {
    override fun invoke(htm: Doc) {
        var category:String = "General"

        var title: String = ""
        var developer: String = ""
        var version: String = ""
        var icon: String = ""

        var updated: String = ""

        var summary: String = ""
        var description: String = ""

        var screenshots: ArrayList<String> = arrayListOf()

        var installs: Long = 0L

        var rating: String = "0.0"

        var reviews: Long = 0

        var isFree: Boolean = true

        var hasAds: Boolean = false
        var hasInAppPurchases: Boolean = false

        htm.meta {
            findFirst {
                title = this.attribute("content")
            }
        }

        htm.script {
            findFirst {
                // Takes the text between `category":["` and the next quote in the first script's
                // serialised form, so `"category":["Tools","x"]` gives "Tools".
                category = this.toString().substringAfter("category\":[\"").substringBefore("\"")
            }
        }

        htm.link {
            findFirst {
                icon = this.attribute("href")
            }
        }

        // <div class="hnnXjf" original>
        // <div class="hnnXjf XcNflb J1Igtd" sometimes>
        var infoClass = "hnnXjf"

        // The info div appears either with one class or with three, and in the three-class form
        // skrape's `and` joins them so withClass requires all three.
        if (htm.html.contains("class=\"hnnXjf XcNflb J1Igtd\"")) {
            infoClass = "hnnXjf" and "XcNflb"
            infoClass = infoClass and "J1Igtd"
        }

        htm.div {
            withClass = infoClass
            findFirst {
                // Only direct children are checked, and the author child's developer name is the
                // text of its first matching descendant.
                this.children.forEach {
                    if (it.attribute("itemprop") == "softwareVersion") {
                        version = it.attribute("content")
                    }

                    if (it.attribute("itemprop") == "datePublished") {
                        updated = it.attribute("content")
                    }

                    if (it.attribute("itemprop") == "author") {
                        it.findFirst {
                            developer = this.text
                        }
                    }
                }

                // Badge spans inside the info div set hasAds or hasInAppPurchases on an exact text
                // match, while any other label is only logged.
                findAll("span.jIXYAe.bg8Ev") {
                    this.forEach {
                        when(it.text) {
                            "Ads" -> {
                                ShelfAPI.printMessage(it.text, "Has Ads")
                                hasAds = true
                            }
                            "In-app purchases" -> {
                                ShelfAPI.printMessage(it.text, "Has In-App Purchases")
                                hasInAppPurchases = true
                            }
                            else -> {
                                ShelfAPI.printMessage(it.text, "Is Something else: " + it.text)
                            }
                        }
                    }
                }
            }
        }

        // <div class="LVyyq IbI4Pb" original>
        // <div class="LVyyq AGoyjd IbI4Pb" sometimes
        htm.div {
            // Scans every div in the document and keeps only those whose own opening tag matches
            // the screenshot container.
            findAll {
                this.forEach {
                    // Screenshot containers are recognised by this class and role text at the
                    // start of the serialised element (its own tag, not a descendant's).
                    if (it.toString().startsWith("<div class=\"CWQOeb eNafRd\" role=\"img\"")) {
                        var imageUrl = ""
                        it.img {
                            findFirst {
                                imageUrl = this.attribute("src")
                            }
                        }

                        // When the nested div.A37ykb.krc9Jd yields a src, it replaces the img src,
                        // and an entry is added even if both lookups leave imageUrl empty.
                        it.findFirst("div.A37ykb.krc9Jd") {
                            findFirst {
                                imageUrl = this.attribute("src")
                            }
                        }

                        screenshots.add(imageUrl)
                    }
                }
            }
        }

        try {
            htm.span {
                withAttribute = "itemprop" to "offers"

                findFirst {
                    // The app counts as free only when the offers span's markup contains
                    // content="0". If the lookup throws, the catch keeps isFree true.
                    isFree = this.toString().contains("content=\"0\"")
                }
            }
        } catch(_: Exception) {
            isFree = true
        }

        // <div class="SfzRHd">
        htm.findFirst("div.SfzRHd") {
            meta {
                withAttribute = "itemprop" to "description"

                findFirst {
                    summary = this.attribute("content")
                }
            }

            // description
            div {
                withClass = "bARER"

                findFirst {
                    description = this.text
                }
            }

            div {
                withClass = "xg1aie"

                findFirst {
                    val whatsNew = this.text
                }
            }
        }

        // <div class="w7Iutd" original>
        // <div class="w7Iutd Q180Gc" alt>
        htm.findFirst("div.w7Iutd") {
            // we need to get the stats
            try {
                findFirst("div.TT9eCd") {
                    // Removes the word "star" from the rating text, so "4.5star" becomes "4.5",
                    // and a failed lookup keeps the "0.0" default.
                    rating = this.text.replace("star", "")
                }
            } catch(_: Exception) {

            }

            try {
                findFirst("div.g1rdde") {
                    // Only the text before " reviews" goes to stringToCount, for example "1.2K"
                    // from "1.2K reviews".
                    reviews = AppItem.stringToCount(this.text.substringBefore(" reviews"))
                }
            } catch(_: Exception) {

            }

            // With a non-default rating, installs come from the second div.ClM7O, and otherwise
            // from the first. Either way the text before "+" is converted, so "10M+" gives "10M".
            if (rating.isNotEmpty() && rating != "0.0") {
                findSecond("div.ClM7O") {
                    ShelfAPI.printMessage("SDF", this.text)
                    installs = AppItem.stringToCount(this.text.substringBefore("+"))
                }
            } else {
                findFirst("div.ClM7O") {
                    ShelfAPI.printMessage("SDF", this.text)
                    installs = AppItem.stringToCount(this.text.substringBefore("+"))
                }
            }
        }

        var price: String
        // The ads flag sets the base label, in-app purchases then override it, and both together
        // override again. For example, free with ads and purchases gives "Free (with Ads + In-App
        // Purchases)", and the paid branch mirrors this.
        if (isFree) {
            price = if (hasAds) {
                "Free (with Ads)"
            } else {
                "Free"
            }

            if (hasInAppPurchases) {
                price = "Free (with In-App Purchases)"
            }

            if (hasInAppPurchases && hasAds) {
                price = "Free (with Ads + In-App Purchases)"
            }
        } else {
            price = if (hasAds) {
                "Paid (with Ads)"
            } else {
                "Paid"
            }

            if (hasInAppPurchases) {
                price = "Paid (with In-App Purchases)"
            }

            if (hasInAppPurchases && hasAds) {
                price = "Paid (with Ads + In-App Purchases)"
            }
        }

        // The arguments are positional, so their order must match the AppItem constructor's
        // parameter order.
        appItem.element = AppItem(category, title, developer, version, icon, updated, summary, description, screenshots, installs,
            rating, reviews, isFree, price)
    }
}
