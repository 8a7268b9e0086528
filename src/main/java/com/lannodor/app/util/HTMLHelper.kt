package com.lannodor.app.util

object HTMLHelper {
    private val unicodeEscape = Regex("\\\\u([0-9a-fA-F]{4})")
    private val htmlTag = Regex("<([a-zA-Z][a-zA-Z0-9]*)\\b[^>]*>|</[a-zA-Z][a-zA-Z0-9]*>|&[a-zA-Z]+;")

    /**
     * Turns escapes such as \u0026 into their characters; other text is left as it is.
     */
    fun unescapeUnicode(text: String): String {
        return unicodeEscape.replace(text) { it.groupValues[1].toInt(16).toChar().toString() }
    }

    /**
     * True when the text holds an HTML tag or entity.
     */
    fun isHtml(text: String): Boolean {
        return htmlTag.containsMatchIn(text)
    }
}
