/*
 * Shows a captured image full-screen with a Retry and a Save button laid over its bottom edge, and
 * reports each tap to the caller as an event. The image comes from render.image, loaded through
 * Coil with the image loader from composition. The screen keeps no state of its own; what happens
 * after a tap is decided by whoever handles events.
 */
package com.obletix.feature.camera.photo.ui.result

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import coil.request.ImageRequest
import com.obletix.feature.camera.photo.domain.Event
import com.obletix.feature.camera.photo.domain.Render
import com.obletix.ui.theme.ApplicationTheme

@Composable
fun Result(
    modifier: Modifier = Modifier,
    render: Render.Result,
    events: (Event) -> Unit
) {
    // Children of a Box stack in order, so the image is drawn first and the buttons sit on top of
    // it.
    Box(
        modifier = modifier.background(ApplicationTheme.colors.onBackground),
        contentAlignment = Alignment.TopStart
    ) {
        // contentDescription is null, so accessibility services treat the photo as decoration.
        Image(
            painter = rememberImagePainter(
                request = ImageRequest.Builder(LocalContext.current)
                    .data(render.image)
                    .build(),
                imageLoader = LocalImageLoader.current
            ),
            contentDescription = null,
            modifier = Modifier.fillMaxSize()
        )

        // This second full-size layer puts the buttons at the bottom, and navigationBarsPadding
        // keeps them clear of the system navigation bar.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding(),
            contentAlignment = Alignment.BottomCenter
        ){
            Row(
                modifier = Modifier.padding(16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // remember is keyed on events, so the click lambda is built again only when the
                // callback itself changes.
                Button(
                    content = {
                        Text(text = "Retry")
                    },
                    onClick = remember(events) { { events(Event.Result.Dismiss) } }
                )

                // The weighted Spacer takes the leftover width, pushing the two buttons apart.
                Spacer(modifier = Modifier.weight(1f))

                // Save emits Deliver, while Retry emits Dismiss.
                Button(
                    content = {
                        Text(text = "Save")
                    },
                    onClick = remember(events) { { events(Event.Result.Deliver) } }
                )
            }
        }
    }
}
