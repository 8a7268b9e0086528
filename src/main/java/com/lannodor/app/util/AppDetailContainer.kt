/*
 * Passes the first div matched by the selector to AppDetailElements, along with the five shared
 * references that it fills in.
 */
package com.lannodor.app.util

import it.skrape.selects.CssSelector
import kotlin.jvm.internal.Ref

internal class AppDetailContainer(
    private val appIcon: Ref.ObjectRef<String>,
    private val appName: Ref.ObjectRef<String>,
    private val developer: Ref.ObjectRef<String>,
    private val containAds: Ref.BooleanRef,
    private val containInAppPurchase: Ref.BooleanRef
) : (CssSelector) -> Unit {

    override fun invoke(div: CssSelector) {
        // No class or attribute filter is set, so this takes the first div inside the enclosing
        // element.
        div.findFirst(AppDetailElements(appIcon, appName, developer, containAds, containInAppPurchase))
    }
}
