/*
 * Copies the matched element's text into the shared developer-name holder that AppCardBlock reads.
 */
package com.lannodor.app.util

import it.skrape.selects.DocElement
import kotlin.jvm.internal.Ref

class DeveloperNameBlock(private val developer: Ref.ObjectRef<String>): (DocElement) -> Unit {
    override fun invoke(element: DocElement) {
        developer.element = element.text
    }
}
