/*
 * Draws the video camera's error state from a RenderState.Error, turning each CameraError case
 * into a centred message with one action button, and optionally adding rows to switch to an
 * external camera or pick from the gallery. The composable keeps no state of its own. Every user
 * action goes out only through the events callback as an Event, so the caller decides what happens
 * next. A weighted box fills the column's spare height to centre the message, and the optional
 * rows stack below it at the bottom.
 */
package com.obletix.feature.camera.video.ui.error

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Collections
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.obletix.camera.CameraError
import com.obletix.feature.camera.video.R
import com.obletix.feature.camera.video.domain.Event
import com.obletix.feature.camera.video.domain.state.RenderState
import com.obletix.ui.theme.ApplicationTheme

/**
 * The caller's modifier comes first in the chain, so any size it sets also bounds the dimmed
 * background drawn below.
 */
@Composable
public fun CameraVideoErrorScreen(modifier: Modifier, state: RenderState.Error, events: (Event) -> Unit) {
    // The background is applied before the padding and bar insets, so the dimmed colour reaches
    // the screen edges while the content is kept clear of the system and navigation bars.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
            .background(color = ApplicationTheme.colors.onBackground.copy(alpha = 0.8f))
            .padding(all = 24.dp)
            .navigationBarsPadding()
            .systemBarsPadding()
    ) {
        // weight(1f) gives this box all the height the optional rows leave free, which keeps the
        // message centred in that space and pushes the rows to the bottom; with both flags false
        // it fills the whole column.
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .fillMaxWidth()
                .weight(weight = 1f)
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
            ) {
                // Permission offers a retry, while IO and Unknown both offer a dismiss; any other
                // CameraError falls to the empty else branch, leaving only the optional rows
                // visible.
                when (state.error) {
                    CameraError.Permission -> {
                        Text(
                            text = stringResource(R.string.feature_camera_video_permission_required),
                            textAlign = TextAlign.Center,
                            style = ApplicationTheme.typography.primary.h5.copy(
                                color = ApplicationTheme.colors.background
                            ),
                            modifier = Modifier.padding(horizontal = 16.dp)
                        )
                        // The retry sends Event.Permission.Request, so the caller can ask for the
                        // camera permission again rather than close the screen.
                        Button(
                            onClick = { events(Event.Permission.Request) },
                            modifier = Modifier.padding(top = 16.dp)
                        ) {
                            Text(text = stringResource(R.string.feature_camera_video_try_again))
                        }
                    }

                    CameraError.IO -> {
                        Text(
                            text = stringResource(R.string.feature_camera_video_error),
                            textAlign = TextAlign.Center,
                            style = ApplicationTheme.typography.primary.h5.copy(
                                color = ApplicationTheme.colors.background
                            ),
                            modifier = Modifier.padding(horizontal = 16.dp)
                        )
                        // IO gets only the generic error text, since it carries no message of its
                        // own.
                        Button(
                            onClick = { events(Event.Dismiss) },
                            modifier = Modifier.padding(top = 16.dp)
                        ) {
                            Text(text = stringResource(R.string.feature_camera_video_dismiss))
                        }
                    }

                    is CameraError.Unknown -> {
                        // Unknown carries a nullable message that is shown as given when present;
                        // when it is null, the same generic string used for IO appears instead.
                        Text(
                            text = state.error.message ?: stringResource(R.string.feature_camera_video_error),
                            textAlign = TextAlign.Center,
                            style = ApplicationTheme.typography.primary.h5.copy(
                                color = ApplicationTheme.colors.background
                            ),
                            modifier = Modifier.padding(horizontal = 16.dp)
                        )
                        Button(
                            onClick = { events(Event.Dismiss) },
                            modifier = Modifier.padding(top = 16.dp)
                        ) {
                            Text(text = stringResource(R.string.feature_camera_video_dismiss))
                        }
                    }

                    else -> {}
                }
            }
        }
        // The whole row is the click target. It is clipped to CircleShape before clickable, so the
        // press ripple follows the rounded outline instead of a rectangle.
        if (state.isExternalCameraEnabled) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .height(height = 64.dp)
                    .clip(shape = CircleShape)
                    .clickable {
                        events(Event.Click.ExternalCamera)
                    }
            ) {
                // contentDescription is null because the Text beside it already labels the row for
                // accessibility.
                Icon(
                    imageVector = Icons.Default.PhotoCamera,
                    contentDescription = null,
                    tint = ApplicationTheme.colors.background.copy(alpha = 0.8f),
                    modifier = Modifier
                        .padding(8.dp)
                        .size(24.dp)
                )
                Text(
                    text = stringResource(R.string.feature_camera_video_use_external_camera),
                    color = ApplicationTheme.colors.background.copy(alpha = 0.8f)
                )
            }
        }
        // Built the same way as the external camera row; when both flags are true, this gallery
        // row appears below it.
        if (state.isGalleryEnabled) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .height(height = 64.dp)
                    .clip(shape = CircleShape)
                    .clickable {
                        // Only reports the click; choosing and opening the gallery is left to
                        // whoever handles Event.Click.Gallery.
                        events(Event.Click.Gallery)
                    }
            ) {
                Icon(
                    imageVector = Icons.Default.Collections,
                    contentDescription = null,
                    tint = ApplicationTheme.colors.background.copy(alpha = 0.8f),
                    modifier = Modifier
                        .padding(8.dp)
                        .size(24.dp)
                )
                Text(
                    text = stringResource(R.string.feature_camera_video_pick_from_gallery),
                    color = ApplicationTheme.colors.background.copy(alpha = 0.8f)
                )
            }
        }
    }
}
