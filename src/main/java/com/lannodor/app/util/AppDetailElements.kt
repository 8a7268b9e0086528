/*
 * Pulls the app's details out of one container element by running four selections in turn: icon
 * image source, h1 text, anchor text for the developer, and the ads and purchase block. Each
 * result is written into the shared reference it belongs to, and the caller reads the references
 * afterward.
 */
package com.lannodor.app.util

import it.skrape.selects.DocElement
import it.skrape.selects.html5.a
import it.skrape.selects.html5.div
import it.skrape.selects.html5.h1
import it.skrape.selects.html5.img
import kotlin.jvm.internal.Ref

internal class AppDetailElements(
    private val appIcon: Ref.ObjectRef<String>,
    private val appName: Ref.ObjectRef<String>,
    private val developer: Ref.ObjectRef<String>,
    private val containAds: Ref.BooleanRef,
    private val containInAppPurchase: Ref.BooleanRef
) : (DocElement) -> Unit {

    override fun invoke(element: DocElement) {
        element.img(AppIconImage(appIcon))
        element.h1(AppNameHeading(appName))
        element.a(DeveloperLink(developer))
        // The flags are only ever set to true, so the caller's starting values stay if the block
        // lacks either label.
        element.div(AdsAndPurchaseBlock(containAds, containInAppPurchase))
    }
}
