/*
 * Sets the shared ads and in-app purchase flags when an element's text form contains the matching
 * label.
 */
package com.lannodor.app.util

import it.skrape.selects.DocElement
import kotlin.jvm.internal.Ref

internal class AdsAndPurchaseFlags(
    private val containAds: Ref.BooleanRef,
    private val containInAppPurchase: Ref.BooleanRef
) : (DocElement) -> Unit {

    override fun invoke(element: DocElement) {
        // The two checks are independent, so one element can set both flags, and neither flag is
        // ever set back to false here.
        if (element.toString().contains("Contains ads")) containAds.element = true
        if (element.toString().contains("In-app purchases")) containInAppPurchase.element = true
    }
}
