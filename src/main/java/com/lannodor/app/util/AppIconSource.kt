/*
 * Writes the matched element's src attribute into the shared icon reference and replaces any
 * earlier value.
 */
package com.lannodor.app.util

import it.skrape.selects.DocElement
import kotlin.jvm.internal.Ref

internal class AppIconSource(
    private val appIcon: Ref.ObjectRef<String>
) : (DocElement) -> Unit {

    override fun invoke(element: DocElement) {
        appIcon.element = element.attribute("src")
    }
}
