/*
 * Copies the text of the element matched for the app name into the shared holder.
 */
package com.lannodor.app.util

import it.skrape.selects.DocElement
import kotlin.jvm.internal.Ref

class AppNameBlock(private val appName: Ref.ObjectRef<String>) : (DocElement) -> Unit {
    override fun invoke(element: DocElement) {
        appName.element = element.text
    }
}
