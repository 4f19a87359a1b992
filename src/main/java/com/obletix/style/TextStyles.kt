/*
 * Holds reusable styling lambdas that each set one span over a whole SpannableString; their
 * (Context, SpannableString) shape matches the varargs taken by getStyledText and styledText.
 */
package com.obletix.style

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan

object TextStyles {

    /**
     * The Context argument is ignored; the span runs from index 0 to length, covering the entire
     * text.
     */
    private val bold: (Context, SpannableString) -> Unit = { _, text ->
        text.setSpan(StyleSpan(Typeface.BOLD), 0, text.length, 0)
    }

    val underlined: (Context, SpannableString) -> Unit = { _, text ->
        text.setSpan(UnderlineSpan(), 0, text.length, 0)
    }

    /**
     * Color.parseColor runs on every invocation of this lambda.
     */
    val dimmed: (Context, SpannableString) -> Unit = { _, text ->
        text.setSpan(ForegroundColorSpan(Color.parseColor("#4D000000")), 0, text.length, 0)
    }
}
