/*
 * Stores the src attribute of the matched img element in the shared icon holder, replacing its
 * empty default.
 */
package com.lannodor.app.util

import it.skrape.selects.DocElement
import kotlin.jvm.internal.Ref

class AppIconAttributeBlock(private val appIcon: Ref.ObjectRef<String>) : (DocElement) -> Unit {
    override fun invoke(element: DocElement) {
        appIcon.element = element.attribute("src")
    }
}
