/*
 * Plays the video at render.url full screen over a translucent backdrop, with a round close button
 * in the top-left corner. The screen keeps no state of its own: it only reads render and reports
 * the button tap through events as Event.Click.Close.
 */
package com.obletix.feature.media.video.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.unit.dp
import com.google.accompanist.insets.systemBarsPadding
import com.obletix.feature.media.video.domain.Event
import com.obletix.feature.media.video.domain.Render
import com.obletix.ui.theme.ApplicationTheme
import com.obletix.ui.video.Video

@Composable
internal fun MediaVideoScreen(
    render: Render,
    events: (Event) -> Unit
) {
    // The backdrop is onBackground at 80% opacity, so the content behind it stays faintly visible.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ApplicationTheme.colors.onBackground.copy(alpha = 0.8f)),
        contentAlignment = Alignment.Center
    ) {
        Video(
            modifier = Modifier
                .fillMaxSize(),
            url = render.url
        )
        // This layer is declared after the video, so it draws on top of it. It skips the bottom
        // inset, so the button stays clear of the status bar and the side insets.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp)
                .systemBarsPadding(start = true, top = true, end = true, bottom = false),
            contentAlignment = Alignment.TopStart
        ) {
            // The clip comes before the background and clickable, so both the fill and the ripple
            // are round.
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .background(ApplicationTheme.colors.onBackground.copy(alpha = 0.5f))
                    .clickable(
                        onClick = { events(Event.Click.Close) }
                    ),
                contentAlignment = Alignment.Center
            ) {
                // The icon is tinted with the theme background color, so it contrasts with the
                // onBackground circle behind it.
                Icon(
                    painter = rememberVectorPainter(Icons.Outlined.Close),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp),
                    tint = ApplicationTheme.colors.background
                )
            }
        }
    }
}
