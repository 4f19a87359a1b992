/*
 * Draws a full-screen dimmed box whose tap calls onDismiss, with a column pinned to its bottom
 * edge that holds the caller's content. The caller's modifier applies only to the column, never to
 * the backdrop. The column takes its own taps, so only a tap outside the sheet dismisses it.
 */
package com.obletix.ui.material

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.obletix.ui.theme.ApplicationTheme

/**
 * A sheet at the bottom of the screen over a dimmed backdrop; a tap on the backdrop dismisses it.
 */
@Composable
fun BottomSheet(
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
    content: @Composable ColumnScope.() -> Unit
) {
    // The backdrop's click shows no ripple because indication is null. The interaction source is
    // remembered, so it stays the same across recompositions.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0x99000000))
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onDismiss)
    ) {
        // The empty clickable consumes taps on the sheet; without it, a tap on the sheet would
        // fall through to the backdrop and dismiss it. The background comes before the
        // navigation-bar padding, so the sheet colour also fills that inset.
        Column(
            modifier = modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .background(ApplicationTheme.colors.background, RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {}
                .navigationBarsPadding(),
            content = content
        )
    }
}
