/*
 * Shows an image from render.url full screen over a dimmed backdrop, where it can be pinch-zoomed
 * and panned, with close and share buttons on top. Zoom and pan live in remembered local state
 * that only this composable reads and writes. Every tap goes to the caller as an Event through the
 * events callback. Tapping the image sends Event.Click.Controls, but the buttons show only while
 * render.isControlsVisible is true, so toggling them depends on the caller passing a new render.
 */
package com.obletix.feature.media.image.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.Share
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import coil.request.ImageRequest

import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.insets.systemBarsPadding
import com.obletix.feature.media.image.domain.Event
import com.obletix.feature.media.image.domain.Render
import com.obletix.ui.theme.ApplicationTheme

@Composable
fun MediaImageScreen(render: Render, events: (Event) -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ApplicationTheme.colors.onBackground.copy(alpha = 0.8f)),
        contentAlignment = Alignment.Center,
    ) {
        // Both values survive recomposition but start again at 1.0 and zero whenever this Box
        // leaves and re-enters composition.
        val scale = remember { mutableStateOf(1.0f) }
        val offset = remember { mutableStateOf(Offset.Zero) }
        // Zoom multiplies and pan adds, so pinches of 2.0 and then 1.5 leave scale at 3.0; the
        // rotation argument is ignored, so the image never turns.
        val state = rememberTransformableState { zoomChange, panChange, _ ->
            scale.value *= zoomChange
            offset.value += panChange
        }

        // The loader comes from LocalImageLoader, so whatever loader the caller provides through
        // that composition local fetches the image.
        val painter = rememberImagePainter(
            request = ImageRequest.Builder(LocalContext.current)
                .data(render.url)
                .build(),
            imageLoader = LocalImageLoader.current
        )

        // Keyed on events, so a new callback from the caller replaces the old lambda instead of
        // being ignored.
        val onImageClick = remember(events) { { events(Event.Click.Controls) } }
        // graphicsLayer comes before transformable and clickable in the chain, so those two
        // handlers sit inside the scaled and moved layer.
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer(
                    scaleX = scale.value,
                    scaleY = scale.value,
                    translationX = offset.value.x,
                    translationY = offset.value.y
                )
                .transformable(state)
                .clickable { onImageClick() }
        )

        // When hidden, neither button is composed, so close and share cannot be tapped at all.
        if (render.isControlsVisible) {
            // Bottom system padding is switched off here, leaving only the status bar inset for
            // the top-start close button.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp)
                    .systemBarsPadding(bottom = false),
                contentAlignment = Alignment.TopStart
            ) {
                // Same keying as the image tap, so close always reaches the current callback.
                val onCloseClick = remember(events) { { events(Event.Click.Close) } }
                Box(
                    modifier = Modifier
                        .size(40.dp)
                        .clip(CircleShape)
                        .background(ApplicationTheme.colors.onBackground.copy(alpha = 0.5f))
                        .clickable { onCloseClick() },
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painter = rememberVectorPainter(image = Icons.Outlined.Close),
                        contentDescription = null,
                        tint = ApplicationTheme.colors.background,
                        modifier = Modifier.size(24.dp)
                    )
                }
            }
            // A separate full-size Box places share at the bottom end, clear of the navigation
            // bar, without affecting the close button's position.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp)
                    .navigationBarsPadding(),
                contentAlignment = Alignment.BottomEnd
            ) {
                // Keyed on events like the other two handlers, so share also reaches the latest
                // callback.
                val onShareClick = remember(events) { { events(Event.Click.Share) } }
                Box(
                    modifier = Modifier
                        .size(40.dp)
                        .clip(CircleShape)
                        .background(ApplicationTheme.colors.onBackground.copy(alpha = 0.5f))
                        .clickable { onShareClick() },
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painter = rememberVectorPainter(image = Icons.Outlined.Share),
                        contentDescription = null,
                        tint = ApplicationTheme.colors.background,
                        modifier = Modifier.size(24.dp)
                    )
                }
            }
        }
    }
}
