/*
 * Stores the matched heading's text in the shared app name reference and overwrites any earlier
 * value.
 */
package com.lannodor.app.util

import it.skrape.selects.DocElement
import kotlin.jvm.internal.Ref

internal class AppNameText(
    private val appName: Ref.ObjectRef<String>
) : (DocElement) -> Unit {

    override fun invoke(element: DocElement) {
        appName.element = element.text
    }
}
