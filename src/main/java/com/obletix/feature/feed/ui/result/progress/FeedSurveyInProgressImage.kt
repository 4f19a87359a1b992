/*
 * Draws the banner for an in-progress survey in three layers. A cropped remote image is loaded
 * through Coil, a darkening gradient is laid over it, and a white strip with a resume icon, a
 * label and a chevron is pinned to its bottom edge. All three layers share one Box whose size
 * comes from the image, because the caller's modifier is applied to the Image rather than to the
 * Box.
 */
package com.obletix.feature.feed.ui.result.progress

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import coil.request.ImageRequest
import com.obletix.feature.feed.R
import com.obletix.ui.theme.ApplicationTheme

@Composable
fun FeedSurveyInProgressImage(modifier: Modifier = Modifier, url: String) {
    // BottomCenter alignment places the Row strip along the image's lower edge. The gradient layer
    // fills the whole box regardless of this alignment.
    Box(contentAlignment = Alignment.BottomCenter) {
        // The URL is loaded with the image loader supplied through LocalImageLoader, so caching
        // and loader configuration come from whatever the surrounding composition provides.
        val painter = rememberImagePainter(
            data = ImageRequest
                .Builder(LocalContext.current)
                .data(url)
                .build(),
            imageLoader = LocalImageLoader.current
        )
        // Crop fills the caller-sized bounds without letterboxing. The surface background is what
        // shows until the painter has an image to draw.
        Image(
            painter = painter,
            contentDescription = null,
            modifier = modifier
                .clip(ApplicationTheme.shapes.medium)
                .background(ApplicationTheme.colors.surface),
            contentScale = ContentScale.Crop
        )
        // matchParentSize makes the gradient cover exactly the image's bounds without taking part
        // in measuring the Box. The same medium clip keeps its corners in line with the image's
        // corners.
        Box(
            modifier = Modifier
                .clip(ApplicationTheme.shapes.medium)
                .background(
                    brush = Brush.verticalGradient(
                        listOf(Color(0x332B2B2B), Color(0x702B2B2B))
                    )
                )
                .matchParentSize()
        )
        // The border and the clip use the same bottom-only rounded shape, so the outline follows
        // the white background. Because the border is applied before the clip, the clip does not
        // cut it away.
        Row(
            Modifier
                .fillMaxWidth()
                .border(
                    width = 1.dp,
                    color = ApplicationTheme.colors.surface,
                    shape = RoundedCornerShape(
                        bottomStart = 12.dp,
                        bottomEnd = 12.dp
                    )
                )
                .clip(RoundedCornerShape(bottomStart = 12.dp, bottomEnd = 12.dp))
                .background(Color.White)
                .padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_feed_resume),
                contentDescription = null,
                tint = Color(0xFF233EED)
            )
            // weight(1F) gives the label all the width left after the two icons, which pushes the
            // chevron to the end of the strip.
            Text(
                modifier = Modifier
                    .weight(1F)
                    .padding(
                        start = 8.dp,
                        end = 8.dp
                    ),
                text = stringResource(id = R.string.feature_feed_resume),
                style = ApplicationTheme.typography.primary.caption,
                color = Color(0xFF233EED)
            )
            Icon(
                painter = painterResource(id = R.drawable.ic_feed_chevron_end),
                contentDescription = null,
                tint = Color(0xFF233EED)
            )
        }
    }
}
