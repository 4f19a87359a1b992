/*
 * Shows a remote image cropped to the theme's medium shape on a surface-colored background, and
 * overlays at most one badge in its top-left corner. The painter loads the url through the image
 * loader taken from the composition. A true unlocks flag shows UnlocksMoreBadge; otherwise a quota
 * from 1 to 99 shows an uppercased spots-left label.
 */
package com.obletix.ui.feed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import com.obletix.ui.R
import com.obletix.ui.theme.ApplicationTheme
import java.util.Locale

@Composable
fun FeedCardImage(
    modifier: Modifier = Modifier,
    url: String,
    quota: Int = 0,
    unlocks: Boolean = false
) {
    // The loader comes from the CompositionLocal, so the caller's composition decides which loader
    // fetches the url.
    val imageLoader = LocalImageLoader.current
    val painter = rememberImagePainter(
        data = url,
        imageLoader = imageLoader
    )
    // The caller's modifier goes on the Image, not the Box, so size set by the caller sizes the
    // image and the Box wraps it.
    Box(contentAlignment = Alignment.TopStart) {
        Image(
            painter = painter,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = modifier.clip(ApplicationTheme.shapes.medium).background(ApplicationTheme.colors.surface)
        )
        // Unlocks takes priority over quota, so quota 5 with unlocks true still shows the badge.
        // Quota 0 (the default), negatives and 100 or more show nothing.
        when {
            unlocks -> UnlocksMoreBadge(Modifier.align(Alignment.TopStart))
            // The first 12dp padding is a margin outside the clip; the inner 4dp padding lies
            // within the primary background.
            quota in 1..99 -> Text(
                text = stringResource(id = R.string.feed_survey_spots_left, quota).uppercase(Locale.ROOT),
                style = ApplicationTheme.typography.primary.caption,
                modifier = Modifier.padding(12.dp).clip(ApplicationTheme.shapes.small)
                    .background(ApplicationTheme.colors.primary).padding(4.dp)
            )
        }
    }
}
