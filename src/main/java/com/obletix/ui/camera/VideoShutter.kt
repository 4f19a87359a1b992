/*
 * Draws an 80.dp circular video shutter with a 4.dp ring. Inside the ring it shows either a red
 * stop control with a small square, or a plain inner disc, depending on isInProgress. Both states
 * send taps to onClick with ColourChangeIndicator in red as press feedback. isEnabled both turns
 * clicks off and switches colours from background to surface.
 */
package com.obletix.ui.camera

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.obletix.ui.compose.ColourChangeIndicator
import com.obletix.ui.theme.ApplicationTheme

@Composable
fun VideoShutter(isEnabled: Boolean, isInProgress: Boolean, onClick: () -> Unit) {

    val colors = ApplicationTheme.colors

    Box(
        modifier = Modifier
            .size(80.dp)
            .border(
                width = 4.dp,
                color = when {
                    // The idle disc makes the same colour choice, so a disabled shutter shows the
                    // surface colour in both places.
                    isEnabled -> colors.background
                    else -> colors.surface
                },
                shape = CircleShape
            )
    ) {
        // Recording state: the whole inner circle is the touch target and is filled red at 60%
        // alpha.
        if (isInProgress) {
            Box(
                modifier = Modifier
                    .padding(4.dp)
                    .fillMaxSize()
                    .clip(CircleShape)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ColourChangeIndicator(Color.Red),
                        enabled = isEnabled,
                        onClick = onClick
                    )
                    .background(Color.Red.copy(alpha = 0.6f)),
                contentAlignment = Alignment.Center
            ) {
                // A 24.dp square with 2.dp rounded corners, in the background colour, sits centred
                // in the red circle.
                Box(
                    modifier = Modifier
                        .size(24.dp)
                        .clip(RoundedCornerShape(2.dp))
                        .background(colors.background)
                )
            }
        } else {
            // Idle state: clickable comes before the second padding, so taps anywhere in the inner
            // circle count, while the drawn disc is inset by a further 16.dp.
            Box(
                modifier = Modifier
                    .padding(4.dp)
                    .fillMaxSize()
                    .clip(CircleShape)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ColourChangeIndicator(Color.Red),
                        enabled = isEnabled,
                        onClick = onClick
                    )
                    .padding(16.dp)
                    .clip(CircleShape)
                    .background(
                        when {
                            isEnabled -> colors.background
                            else -> colors.surface
                        }
                    )
            )
        }
    }
}
