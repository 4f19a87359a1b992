package com.obletix.feature.span

import android.text.style.ClickableSpan
import android.view.View

/**
 * Hands each click on the span to the given function.
 */
class DelegateClickableSpan(
    private val delegate: () -> Unit
) : ClickableSpan() {
    override fun onClick(widget: View) {
        delegate()
    }
}
