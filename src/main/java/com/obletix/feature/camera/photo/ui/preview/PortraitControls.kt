/*
 * Draws a translucent bar along the bottom of the camera preview. It holds a centred shutter and,
 * when gallery picking is allowed, a gallery icon at the start edge. A single isEnabled flag
 * switches clicks on and off for both controls together.
 */
package com.obletix.feature.camera.photo.ui.preview

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Collections
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.obletix.feature.camera.photo.R
import com.obletix.ui.camera.PhotoShutter
import com.obletix.ui.theme.ApplicationTheme

@Composable
internal fun PortraitControls(
    modifier: Modifier,
    isEnabled: Boolean,
    isGalleryEnabled: Boolean,
    onGallery: () -> Unit,
    onCapture: () -> Unit,
) {
    // The outer Box takes its size from the caller's modifier and pins the bar to its bottom edge.
    Box(modifier, contentAlignment = Alignment.BottomCenter) {
        // navigationBarsPadding comes before height, so the bar's content gets 120 dp plus the
        // navigation bar inset, and the background paints behind both.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(ApplicationTheme.colors.onBackground.copy(alpha = 0.6f))
                .navigationBarsPadding()
                .height(120.dp),
            contentAlignment = Alignment.Center,
        ) {
            // When the gallery is disabled, the icon is left out entirely rather than greyed.
            if (isGalleryEnabled) {
                // fillMaxSize spans the whole bar so CenterStart can place the icon 16 dp from the
                // start edge without moving the centred shutter.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(16.dp),
                    contentAlignment = Alignment.CenterStart,
                ) {
                    // clip precedes clickable so the ripple is circular, and the later 4 dp
                    // padding shrinks the drawn glyph to 32 dp inside a 40 dp touch target.
                    Icon(
                        imageVector = Icons.Default.Collections,
                        contentDescription = stringResource(id = R.string.feature_camera_photo_pick_from_gallery),
                        modifier = Modifier
                            .size(40.dp)
                            .clip(CircleShape)
                            .clickable(
                                enabled = isEnabled,
                                onClick = onGallery,
                            )
                            .padding(4.dp),
                        tint = if (isEnabled) {
                            // The disabled state is shown only through this tint swap.
                            ApplicationTheme.colors.surface
                        } else {
                            ApplicationTheme.colors.background
                        },
                    )
                }
            }
            // The shutter is composed last, so it draws above the gallery Box.
            PhotoShutter(
                enabled = isEnabled,
                onClick = onCapture,
            )
        }
    }
}
