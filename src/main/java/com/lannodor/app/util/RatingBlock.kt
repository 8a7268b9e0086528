/*
 * Writes the matched element's text as-is into the rating holder, with no parsing into a number.
 */
package com.lannodor.app.util

import it.skrape.selects.DocElement
import kotlin.jvm.internal.Ref

class RatingBlock(private val rating: Ref.ObjectRef<String>) : (DocElement) -> Unit {
    override fun invoke(element: DocElement) {
        rating.element = element.text
    }
}
