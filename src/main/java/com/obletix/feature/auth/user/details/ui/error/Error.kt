/*
 * Draws an error over the whole form: a translucent onSurface layer with the error's message
 * centred on a padded surface card.
 */
package com.obletix.feature.auth.user.details.ui.error

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.obletix.feature.auth.user.details.domain.Event
import com.obletix.ui.theme.ApplicationTheme

/**
 * The user details' error over the form: its message on the surface colour.
 */
@Composable
internal fun Error(
    error: Throwable,
    events: (Event) -> Unit
) {
    // The 0.3 alpha tints the form beneath while leaving it visible.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ApplicationTheme.colors.onSurface.copy(alpha = 0.3f)),
        contentAlignment = Alignment.Center
    ) {
        // A null message becomes an empty string, which leaves an empty padded card rather than a
        // generic text.
        Text(
            text = error.message.orEmpty(),
            modifier = Modifier
                .background(ApplicationTheme.colors.surface, ApplicationTheme.shapes.small)
                .padding(24.dp),
            color = ApplicationTheme.colors.onSurface,
            style = ApplicationTheme.typography.alternative.body1
        )
    }
}
