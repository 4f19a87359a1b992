/*
 * Loads a string resource, wraps it in a SpannableString and applies each style lambda to it, then
 * returns it or sets it on a TextView.
 */
package com.obletix.style

import android.content.Context
import android.text.SpannableString
import android.widget.TextView
import androidx.annotation.StringRes

fun Context.getStyledText(
    @StringRes resId: Int,
    vararg styles: (Context, SpannableString) -> Unit
): SpannableString =
    SpannableString(getText(resId)).apply {
        // Styles run in the order passed; with none, the resource text comes back unstyled.
        styles.forEach { style ->
            style(this@getStyledText, this)
        }
    }

fun TextView.styledText(@StringRes resId: Int, vararg styles: (Context, SpannableString) -> Unit) =
    setText(SpannableString(context.getText(resId)).apply {
        // Passes the view's own context, so callers supply only the resource and styles.
        styles.forEach { style ->
            style(context, this)
        }
    })
