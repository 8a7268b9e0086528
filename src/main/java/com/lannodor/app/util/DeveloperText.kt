/*
 * Stores the matched anchor's text in the shared developer reference and overwrites whatever it
 * held before.
 */
package com.lannodor.app.util

import it.skrape.selects.DocElement
import kotlin.jvm.internal.Ref

internal class DeveloperText(
    private val developer: Ref.ObjectRef<String>
) : (DocElement) -> Unit {

    override fun invoke(element: DocElement) {
        developer.element = element.text
    }
}
