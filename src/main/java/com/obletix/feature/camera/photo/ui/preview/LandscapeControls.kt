/*
 * Draws the photo preview's capture controls for landscape inside whatever area the modifier
 * gives. A translucent bar sits along the end edge and holds the shutter. Where the gallery is
 * allowed, a round gallery icon sits below the shutter. One enabled flag drives both controls:
 * when it is false, taps do nothing and the icon takes the background colour. galleryEnabled only
 * decides whether the icon is composed at all.
 */
package com.obletix.feature.camera.photo.ui.preview

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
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

/**
 * [PortraitControls] turned for landscape: a 120dp column at the end edge, the shutter centred and
 * the gallery button at its bottom.
 */
@Composable
internal fun LandscapeControls(
    modifier: Modifier,
    enabled: Boolean,
    galleryEnabled: Boolean,
    onGallery: () -> Unit,
    onCapture: () -> Unit,
) {
    // The outer box takes the caller's size and pushes the bar to the end edge, which is the right
    // in left-to-right layouts and the left in right-to-left ones.
    Box(modifier, contentAlignment = Alignment.CenterEnd) {
        // The background comes before the navigation bar padding, so the tint also covers the
        // system bar's inset. The 120dp width is measured inside that padding, so the bar is wider
        // than 120dp by the inset.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .background(ApplicationTheme.colors.onBackground.copy(alpha = 0.6f))
                .navigationBarsPadding()
                .width(120.dp),
            contentAlignment = Alignment.Center,
        ) {
            // When this is false, nothing but the shutter is composed, so no empty space is kept
            // for the icon.
            if (galleryEnabled) {
                // This box fills the whole bar, less 16dp, so that its bottom-centre alignment
                // puts the icon at the foot while the shutter stays centred.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(16.dp),
                    contentAlignment = Alignment.BottomCenter,
                ) {
                    // Clipping before clickable keeps the ripple round. The 4dp padding after
                    // clickable shrinks the drawn icon, not its 40dp touch area.
                    Icon(
                        imageVector = Icons.Default.Collections,
                        contentDescription = stringResource(id = R.string.feature_camera_photo_pick_from_gallery),
                        modifier = Modifier
                            .size(40.dp)
                            .clip(CircleShape)
                            .clickable(
                                enabled = enabled,
                                onClick = onGallery,
                            )
                            .padding(4.dp),
                        tint = if (enabled) {
                            ApplicationTheme.colors.surface
                        } else {
                            // The disabled tint reuses the background colour, so the icon fades
                            // into the bar rather than greying out.
                            ApplicationTheme.colors.background
                        },
                    )
                }
            }
            // The shutter is composed after the gallery box, so it is drawn above it where the two
            // overlap.
            PhotoShutter(
                enabled = enabled,
                onClick = onCapture,
            )
        }
    }
}
