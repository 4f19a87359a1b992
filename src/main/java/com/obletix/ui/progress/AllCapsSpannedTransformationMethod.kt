/*
 * Uppercases text shown in a view using the configured locale, and keeps any spans of styled
 * source text on the result.
 */
package com.obletix.ui.progress

import android.content.Context
import android.graphics.Rect
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.TransformationMethod
import android.view.View
import java.util.Locale

internal class AllCapsSpannedTransformationMethod(context: Context) : TransformationMethod {

    /**
     * Falls back to the default locale when the configuration reports none.
     */
    private val locale = context.resources.configuration.locale ?: Locale.getDefault()

    override fun getTransformation(source: CharSequence?, view: View): CharSequence? {
        val transformed = source?.toString()?.uppercase(locale) ?: return null
        if (source is Spanned) {
            val spannableString = SpannableString(transformed)
            // Spans are copied over the full source range onto the same offsets in the uppercased
            // copy.
            TextUtils.copySpansFrom(source, 0, source.length, null, spannableString, 0)
            return spannableString
        }
        return transformed
    }

    /**
     * Empty on purpose: focus changes leave the transformed text as it is.
     */
    override fun onFocusChanged(
        view: View,
        sourceText: CharSequence,
        focused: Boolean,
        direction: Int,
        previouslyFocusedRect: Rect?
    ) {}
}
