/*
 * View helpers for the soft keyboard and for visibility. The keyboard helpers look up the input
 * method service from the view's context and do nothing if it is not available.
 */
package com.obletix.feature

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

fun View.hideKeyboard(view: View = this) {
    val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    manager?.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * Hidden views use GONE, so they also give up their layout space.
 */
fun View.show(isShown: Boolean) {
    visibility = if (isShown) View.VISIBLE else View.GONE
}

fun View.showKeyboard() {
    val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    manager?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}
