/*
 * Runs a div selection inside the element it receives and uses AppDetailContainer to handle the
 * first div. AppDetailSection calls it on the first element of the class-filtered section.
 */
package com.lannodor.app.util

import it.skrape.selects.DocElement
import it.skrape.selects.html5.div
import kotlin.jvm.internal.Ref

internal class AppDetailContainerFinder(
    private val appIcon: Ref.ObjectRef<String>,
    private val appName: Ref.ObjectRef<String>,
    private val developer: Ref.ObjectRef<String>,
    private val containAds: Ref.BooleanRef,
    private val containInAppPurchase: Ref.BooleanRef
) : (DocElement) -> Unit {

    override fun invoke(element: DocElement) {
        element.div(AppDetailContainer(appIcon, appName, developer, containAds, containInAppPurchase))
    }
}
