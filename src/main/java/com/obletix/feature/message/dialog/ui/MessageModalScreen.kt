/*
 * Chooses the dialog layout for the current render state and passes the same event callback
 * through, so the banner and modal renderers report user actions on one channel; both fill the
 * available space.
 */
package com.obletix.feature.message.dialog.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.obletix.feature.message.dialog.domain.Event
import com.obletix.feature.message.dialog.domain.Render
import com.obletix.feature.message.dialog.ui.banner.RenderBanner
import com.obletix.feature.message.dialog.ui.modal.RenderModal

@Composable
fun MessageDialogScreen(
    render: Render,
    events: (Event) -> Unit
) {
    // The loading state draws nothing, so the screen stays blank until content arrives.
    when(render) {
        is Render.Loading -> Unit
        is Render.Banner -> RenderBanner(
            modifier = Modifier.fillMaxSize(),
            render = render,
            events = events
        )
        is Render.Modal -> RenderModal(
            modifier = Modifier.fillMaxSize(),
            render = render,
            events = events
        )
    }
}
