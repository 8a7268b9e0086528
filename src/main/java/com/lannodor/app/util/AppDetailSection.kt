/*
 * Starts the detail chain by filtering div selectors on a class name held in a shared reference.
 * It then passes down through AppDetailContainerFinder to fill the icon, name, developer and flag
 * references.
 */
package com.lannodor.app.util

import it.skrape.selects.CssSelector
import kotlin.jvm.internal.Ref

internal class AppDetailSection(
    private val className: Ref.ObjectRef<String>,
    private val appIcon: Ref.ObjectRef<String>,
    private val appName: Ref.ObjectRef<String>,
    private val developer: Ref.ObjectRef<String>,
    private val containAds: Ref.BooleanRef,
    private val containInAppPurchase: Ref.BooleanRef
) : (CssSelector) -> Unit {

    override fun invoke(div: CssSelector) {
        // The class name is read when invoke runs, so className must already hold it.
        div.withClass = className.element
        div.findFirst(
            AppDetailContainerFinder(appIcon, appName, developer, containAds, containInAppPurchase)
        )
    }
}
