/*
 * Draws a compact round submit button that shows a small spinner while work is running and an icon
 * otherwise. The caller drives it through isInProgress and isEnabled, and the button forwards taps
 * to onClick only in the enabled and idle state, so repeat taps during a submission are dropped
 * here.
 */
package com.obletix.feature.submission.ui.input

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Send
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.obletix.ui.theme.ApplicationTheme

@Composable
fun InputSubmitButton(
    modifier: Modifier = Modifier,
    isInProgress: Boolean,
    isEnabled: Boolean,
    icon: ImageVector = Icons.Filled.Send,
    onClick: () -> Unit,
) {
    // The Box fixes the outer footprint at 36dp and pins the button to its top-start corner, so
    // callers lay it out by that size.
    Box(
        modifier = modifier.size(36.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // The button uses the secondary colour only when enabled and idle. The click handler is
        // only invoked in that same state.
        FloatingActionButton(
            onClick = { if (isEnabled && !isInProgress) onClick() },
            backgroundColor = if (isEnabled && !isInProgress) {
                ApplicationTheme.colors.secondary
            } else {
                ApplicationTheme.colors.surface
            }
        ) {
            // While in progress the spinner replaces the icon whatever isEnabled is; both are
            // 20dp, so the content size stays the same when the state flips.
            if (isInProgress) {
                CircularProgressIndicator(
                    modifier = Modifier.size(20.dp),
                    color = ApplicationTheme.colors.onSurface,
                    strokeWidth = 2.dp
                )
            } else {
                // The tint depends only on isEnabled, because this branch is reached only when
                // idle: enabled gives a background-coloured icon on the secondary fill, disabled
                // gives an onSurface icon on the surface fill.
                Icon(
                    imageVector = icon,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = if (isEnabled) ApplicationTheme.colors.background else ApplicationTheme.colors.onSurface
                )
            }
        }
    }
}
