package com.lannodor.app.util

import it.skrape.selects.DocElement
import kotlin.jvm.internal.Ref

class AppUrlAttributeBlock(private val appUrl: Ref.ObjectRef<String>) : (DocElement) -> Unit {
    override fun invoke(p1: DocElement) {
        appUrl.element = "https://play.google.com" + p1.attribute("href")
    }
}
