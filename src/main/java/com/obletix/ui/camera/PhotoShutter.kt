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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.obletix.ui.compose.ColourChangeIndicator
import com.obletix.ui.theme.ApplicationTheme

/**
 * An 80dp round shutter, as [VideoShutter] when it is not recording: an inner disc in a ring,
 * calling `onClick` only when `enabled`.
 */
@Composable
fun PhotoShutter(enabled: Boolean, onClick: () -> Unit) {

    val colors = ApplicationTheme.colors
    val colour = if (enabled) colors.background else colors.surface

    Box(
        modifier = Modifier
            .size(80.dp)
            .border(width = 4.dp, color = colour, shape = CircleShape)
    ) {
        Box(
            modifier = Modifier
                .padding(4.dp)
                .fillMaxSize()
                .clip(CircleShape)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ColourChangeIndicator(Color.Gray),
                    enabled = enabled,
                    onClick = onClick
                )
                .padding(16.dp)
                .clip(CircleShape)
                .background(colour)
        )
    }
}
