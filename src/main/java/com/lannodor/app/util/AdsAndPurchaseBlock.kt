/*
 * Narrows a div selector to class tv4jIf and passes the first match to AdsAndPurchaseFlags, which
 * sets the two shared flags.
 */
package com.lannodor.app.util

import it.skrape.selects.CssSelector
import kotlin.jvm.internal.Ref

internal class AdsAndPurchaseBlock(
    private val containAds: Ref.BooleanRef,
    private val containInAppPurchase: Ref.BooleanRef
) : (CssSelector) -> Unit {

    override fun invoke(div: CssSelector) {
        div.withClass = "tv4jIf"
        div.findFirst(AdsAndPurchaseFlags(containAds, containInAppPurchase))
    }
}
