// Stand-in for Spanny (com.binaryfork:spanny, not served here): only what the app calls.
package com.binaryfork.spanny

import android.text.SpannableStringBuilder
import android.text.Spanned

/** A SpannableStringBuilder that can span every occurrence of a text. */
class Spanny(text: CharSequence = "") : SpannableStringBuilder(text) {

    /** The whole text with each of [spans] set on it. */
    constructor(text: CharSequence, vararg spans: Any) : this(text) {
        spans.forEach { setSpan(it, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
    }

    /** Appends [text] with each of [spans] set on it. */
    fun append(text: CharSequence, vararg spans: Any): Spanny {
        val start = length
        append(text)
        spans.forEach { setSpan(it, start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        return this
    }

    /** Spans each occurrence of [text] with a new span from [span]. */
    fun findAndSpan(text: CharSequence, span: () -> Any): Spanny {
        val source = toString()
        val target = text.toString()
        if (target.isEmpty()) return this
        var index = source.indexOf(target)
        while (index >= 0) {
            setSpan(span(), index, index + target.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            index = source.indexOf(target, index + target.length)
        }
        return this
    }

    companion object {
        /** The whole text with the span set on it. */
        @JvmStatic
        fun spanText(text: CharSequence, span: Any): Spanny = Spanny(text).apply {
            setSpan(span, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
