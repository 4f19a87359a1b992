/*
 * A clickable text span that, when tapped, offers one fixed event to a shared flow without
 * suspending.
 */
package com.obletix.feature.span

import android.text.style.ClickableSpan
import android.view.View
import kotlinx.coroutines.flow.MutableSharedFlow

class FlowEventClickSpan<T>(
        private val consumer: MutableSharedFlow<T>,
        private val event: T
) : ClickableSpan() {
    override fun onClick(widget: View) {
        consumer.tryEmit(event)
    }
}
