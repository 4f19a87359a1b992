/*
 * Picks one full-screen composable for the given Render state, and passes the events callback to
 * the message and not-found views so their user actions go back to the caller.
 */
package com.obletix.feature.message.details.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.obletix.feature.message.details.domain.Event
import com.obletix.feature.message.details.domain.Render
import com.obletix.feature.message.details.ui.error.RenderNotFound
import com.obletix.feature.message.details.ui.loading.RenderLoading
import com.obletix.feature.message.details.ui.message.RenderMessage

@Composable
public fun MessageDetailsScreen(
    render: Render,
    events: (Event) -> Unit
) {
    // Any Render case other than Loading, Message or NotFound draws nothing.
    when (render) {
        // The loading view receives no events callback, so it cannot send any events.
        Render.Loading -> RenderLoading(
            modifier = Modifier.fillMaxSize()
        )
        is Render.Message -> RenderMessage(
            modifier = Modifier.fillMaxSize(),
            render = render,
            events = events
        )
        Render.NotFound -> RenderNotFound(
            modifier = Modifier.fillMaxSize(),
            events = events
        )
        else -> Unit
    }
}
