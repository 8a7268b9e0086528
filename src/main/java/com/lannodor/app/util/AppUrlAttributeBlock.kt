/*
 * Prefixes the store origin to the href, which must be site-relative for the result to be a valid
 * URL, and stores the result in the shared holder.
 */
package com.lannodor.app.util

import it.skrape.selects.DocElement
import kotlin.jvm.internal.Ref

class AppUrlAttributeBlock(private val appUrl: Ref.ObjectRef<String>) : (DocElement) -> Unit {
    override fun invoke(element: DocElement) {
        appUrl.element = "https://play.google.com" + element.attribute("href")
    }
}
