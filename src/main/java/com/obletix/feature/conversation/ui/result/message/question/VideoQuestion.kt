/*
 * Renders a tappable video placeholder as a message bubble 160 dp tall at 80% of the available
 * width, with a large play icon centred on an inner panel. Tapping only calls onClick; nothing is
 * played here.
 */
package com.obletix.feature.conversation.ui.result.message.question

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.obletix.ui.theme.ApplicationTheme

@Composable
internal fun VideoQuestion(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // Modifier order matters. Clipping first trims both backgrounds and the click ripple to the
    // bubble shape. The padding between the two backgrounds leaves a 16 dp surface-coloured frame,
    // and placing clickable after the padding limits clicks to the inner panel, which is 160 − 2 ×
    // 16 = 128 dp tall.
    Box(
        modifier = modifier
            .height(160.dp)
            .fillMaxWidth(fraction = 0.8f)
            .clip(RoundedCornerShape(16.dp, 16.dp, 16.dp, 2.dp))
            .background(ApplicationTheme.colors.surface)
            .padding(16.dp)
            .background(ApplicationTheme.colors.onSurface)
            .clickable(
                enabled = true,
                onClick = onClick
            ),
        contentAlignment = Alignment.Center,
    ) {
        // The 80 dp icon fits inside the 128 dp panel. It is drawn in the background colour on the
        // onSurface panel, and its null description keeps screen readers silent on it.
        Icon(
            imageVector = Icons.Default.PlayArrow,
            contentDescription = null,
            modifier = Modifier
                .size(80.dp),
            tint = ApplicationTheme.colors.background
        )
    }
}
