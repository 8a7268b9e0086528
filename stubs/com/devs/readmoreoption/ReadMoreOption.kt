// Small replacement for ReadMoreOption (com.devs.readmoreoption), which no registry serves: cuts a
// TextView's text to a number of lines (or characters) and adds a label that shows the whole text,
// and then one that cuts it again.
package com.devs.readmoreoption

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

class ReadMoreOption private constructor(private val builder: Builder) {

    companion object {
        const val TYPE_LINE = 1
        const val TYPE_CHARACTER = 2
    }

    class Builder(internal val context: Context) {
        internal var length = 100
        internal var type = TYPE_CHARACTER
        internal var moreLabel = "read more"
        internal var lessLabel = "read less"
        internal var moreLabelColor = Color.BLUE
        internal var lessLabelColor = Color.BLUE
        internal var labelUnderLine = false
        internal var expandAnimation = false

        fun textLength(length: Int, type: Int) = apply { this.length = length; this.type = type }
        fun moreLabel(moreLabel: String) = apply { this.moreLabel = moreLabel }
        fun lessLabel(lessLabel: String) = apply { this.lessLabel = lessLabel }
        fun moreLabelColor(moreLabelColor: Int) = apply { this.moreLabelColor = moreLabelColor }
        fun lessLabelColor(lessLabelColor: Int) = apply { this.lessLabelColor = lessLabelColor }
        fun labelUnderLine(labelUnderLine: Boolean) = apply { this.labelUnderLine = labelUnderLine }
        fun expandAnimation(expandAnimation: Boolean) = apply { this.expandAnimation = expandAnimation }
        fun build() = ReadMoreOption(this)
    }

    fun addReadMoreTo(textView: TextView, text: CharSequence) {
        textView.text = text
        if (builder.type == TYPE_CHARACTER || textView.layout != null) {
            collapse(textView, text)
        } else {
            // Lines are known once the text is laid out.
            textView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {
                    v.removeOnLayoutChangeListener(this)
                    collapse(textView, text)
                }
            })
        }
    }

    private fun collapse(textView: TextView, text: CharSequence) {
        val cut = if (builder.type == TYPE_LINE) {
            val layout = textView.layout ?: return
            if (layout.lineCount <= builder.length) return
            // Room is left on the last line for the label.
            layout.getLineEnd(builder.length - 1) - builder.moreLabel.length - 3
        } else {
            if (text.length <= builder.length) return
            builder.length
        }
        val shown = text.subSequence(0, cut.coerceIn(0, text.length))
        show(textView, TextUtils.concat(shown, "...", label(builder.moreLabel, builder.moreLabelColor) {
            show(textView, TextUtils.concat(text, label(builder.lessLabel, builder.lessLabelColor) {
                collapse(textView, text)
            }))
        }))
    }

    private fun show(textView: TextView, content: CharSequence) {
        val parent = textView.parent
        if (builder.expandAnimation && parent is ViewGroup) TransitionManager.beginDelayedTransition(parent)
        textView.text = content
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun label(text: String, color: Int, onClick: () -> Unit) = SpannableString(text).apply {
        setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick()

            override fun updateDrawState(paint: TextPaint) {
                paint.color = color
                paint.isUnderlineText = builder.labelUnderLine
            }
        }, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
