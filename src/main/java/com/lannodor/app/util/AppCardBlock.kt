/*
 * Builds one AppItem from a single card element and appends it to the shared list. Each field
 * starts as an empty string in a mutable holder that a selector block overwrites, so any field no
 * block assigns keeps that empty default.
 */
package com.lannodor.app.util

import com.lannodor.app.models.AppItem
import it.skrape.selects.DocElement
import it.skrape.selects.html5.a
import it.skrape.selects.html5.img
import kotlin.jvm.internal.Ref

class AppCardBlock(private val appList: MutableList<AppItem>) : (DocElement) -> Boolean {
    override fun invoke(card: DocElement): Boolean {
        // Holders are used because the blocks below assign into them, which a plain local val
        // could not allow.
        val appIcon = Ref.ObjectRef<String>()
        appIcon.element = ""
        val appUrl = Ref.ObjectRef<String>()
        appUrl.element = ""
        val appName = Ref.ObjectRef<String>()
        appName.element = ""
        val developerName = Ref.ObjectRef<String>()
        developerName.element = ""
        val rating = Ref.ObjectRef<String>()
        rating.element = ""

        // Each lookup writes only its own holder, so the order of these lookups does not change
        // the result.
        card.a { AppUrlSelectorBlock(appUrl)(this) }
        card.img { AppIconSelectorBlock(appIcon)(this) }

        // "div.vWM94c" represents element that holds apps name
        card.findFirst("div.vWM94c", AppNameBlock(appName))
        // "div.LbQbAe" represents element that holds app's developer name
        card.findFirst("div.LbQbAe", DeveloperNameBlock(developerName))
        // "div.TT9eCd" represents element that holds app's rating
        card.findFirst("div.TT9eCd", RatingBlock(rating))

        val appItem = AppItem(
            appIcon.element,
            appUrl.element,
            appName.element,
            developerName.element,
            rating.element
        )

        // The item is added even when every field is still empty, and add's result is returned as
        // the block's result.
        return appList.add(appItem)
    }
}
