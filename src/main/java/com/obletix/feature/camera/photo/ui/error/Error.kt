/*
 * Draws a full-area camera error screen from a Render.Error state and reports the user's choices
 * through the events callback rather than changing any state itself. A weighted Box holds a
 * centred message and one action button, picked by whether the error is CameraError.Permission.
 * The optional external-camera and gallery rows stack beneath that Box. Each action emits exactly
 * one Event, and the caller is left to supply the next Render. Text and icons use the theme
 * background colour over a translucent onBackground layer, so the usual contrast is inverted.
 */
package com.obletix.feature.camera.photo.ui.error

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import com.obletix.feature.camera.photo.R
import com.obletix.feature.camera.photo.domain.Event
import com.obletix.feature.camera.photo.domain.Render
import com.obletix.camera.CameraError
import com.obletix.ui.theme.ApplicationTheme

/**
 * Everything shown comes from render, and modifier applies only to the outer Column.
 */
@Composable
public fun Error(
    modifier: Modifier = Modifier,
    render: Render.Error,
    events: (Event) -> Unit
) {
    // Padding comes after background, so the 24dp inset sits inside the tinted area and the tint
    // reaches the edges the caller gives.
    Column(
        modifier = modifier
            .background(ApplicationTheme.colors.onBackground.copy(alpha = 0.8f))
            .padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // weight(1f) gives this Box all the height the optional rows leave over. This pushes those
        // rows to the bottom and centres the message in the rest; with both rows hidden, the Box
        // fills the whole Column.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            contentAlignment = Alignment.Center,
        ) {

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // Only the permission error gets its own prompt; every other CameraError value
                // falls through to the generic message with a dismiss button.
                if (render.error == CameraError.Permission) {
                    Text(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        text = stringResource(R.string.feature_camera_photo_permission_required),
                        textAlign = TextAlign.Center,
                        style = ApplicationTheme.typography.primary.h5
                            .copy(color = ApplicationTheme.colors.background)
                    )
                    // Disabled while render.isInProgress is true, so no further Check event is
                    // emitted from here until a render with isInProgress false arrives.
                    Button(
                        modifier = Modifier.padding(top = 16.dp),
                        enabled = !render.isInProgress,
                        onClick = { events(Event.Permission.Check) }
                    ) {
                        Text(
                            text = stringResource(R.string.feature_camera_photo_permission_request),
                            style = ApplicationTheme.typography.primary.button
                                .copy(color = ApplicationTheme.colors.background)
                        )
                    }
                } else {
                    Text(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        text = stringResource(R.string.feature_camera_photo_error),
                        textAlign = TextAlign.Center,
                        style = ApplicationTheme.typography.primary.h5
                            .copy(color = ApplicationTheme.colors.background)
                    )
                    // Same isInProgress guard as the permission button; the dismiss event carries
                    // no data, so the caller decides which state follows.
                    Button(
                        modifier = Modifier.padding(top = 16.dp),
                        enabled = !render.isInProgress,
                        onClick = { events(Event.Error.Dismiss) }
                    ) {
                        Text(
                            text = stringResource(R.string.feature_camera_photo_error_dismiss),
                            style = ApplicationTheme.typography.primary.button
                                .copy(color = ApplicationTheme.colors.background)
                        )

                    }
                }

            }

        }

        // The navigation rows do not look at isInProgress, so they stay clickable while the
        // buttons above are disabled.
        if (render.isExternalCameraEnabled) {
            Row(
                modifier = Modifier
                    .height(64.dp)
                    .clip(CircleShape)
                    .clickable {
                        events(Event.Navigate.ExternalCamera)
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // With contentDescription null, the icon gives accessibility services no label of
                // its own; the Text beside it is the only description of the row.
                Icon(
                    imageVector = Icons.Default.PhotoCamera,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(8.dp)
                        .size(24.dp),
                    tint = ApplicationTheme.colors.background.copy(alpha = 0.8f)
                )
                Text(
                    text = stringResource(R.string.feature_camera_photo_use_external_camera),
                    color = ApplicationTheme.colors.background.copy(alpha = 0.8f)
                )
            }
        }

        // Built the same way as the external camera row. When both flags are true, the external
        // camera row comes first and the gallery row sits at the very bottom.
        if (render.isGalleryEnabled) {
            Row(
                modifier = Modifier
                    .height(64.dp)
                    .clip(CircleShape)
                    .clickable {
                        events(Event.Navigate.Gallery)
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    imageVector = Icons.Default.Collections,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(8.dp)
                        .size(24.dp),
                    tint = ApplicationTheme.colors.background.copy(alpha = 0.8f)
                )
                Text(
                    text = stringResource(R.string.feature_camera_photo_pick_from_gallery),
                    color = ApplicationTheme.colors.background.copy(alpha = 0.8f)
                )
            }
        }

    }
}
