/*
 * Renders one locked survey entry as a row: a dimmed cover thumbnail with a circular padlock badge
 * centred on it, followed by the survey title and, when present, its payout line. Every value
 * shown comes from the passed Survey, and the image is fetched through the Coil image loader
 * provided by the composition.
 */
package com.obletix.feature.survey.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import coil.request.ImageRequest
import com.obletix.feature.survey.R
import com.obletix.survey.Survey
import com.obletix.ui.getFormattedText
import com.obletix.ui.theme.ApplicationTheme

/**
 * Only the outer Row receives the caller's modifier; each child starts from a fresh Modifier, so
 * the caller's sizing or padding never reaches the thumbnail or the texts.
 */
@Composable
fun SurveyUnlockItem(
    modifier: Modifier,
    survey: Survey
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Padding comes before width, so the slot takes 98dp across (16 + 82) while the image
        // itself gets 82 by 46dp.
        Box(
            modifier = Modifier
                .padding(end = 16.dp)
                .width(82.dp)
                .height(46.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The request is rebuilt on every recomposition, using the current context and
            // survey.image as its data.
            val request = ImageRequest.Builder(context = LocalContext.current)
                .data(data = survey.image)
                .build()

            // Modifier order matters here: clip rounds everything after it, the surface background
            // stays opaque, and alpha dims only the image drawn over it. FillWidth can make the
            // image taller than 46dp, and the clip crops that overflow.
            Image(
                painter = rememberImagePainter(
                    request = request,
                    imageLoader = LocalImageLoader.current
                ),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .clip(shape = RoundedCornerShape(6.dp))
                    .background(color = ApplicationTheme.colors.surface)
                    .alpha(alpha = 0.5f),
                contentScale = ContentScale.FillWidth
            )
            // Declared after the Image, so the 32dp circle is drawn on top of it, centred in the
            // slot.
            Box(
                modifier = Modifier
                    .align(Alignment.Center)
                    .background(color = ApplicationTheme.colors.background, shape = CircleShape)
                    .size(32.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_padlock),
                    modifier = Modifier.align(Alignment.Center),
                    contentDescription = null
                )
            }
        }
        // The text column fills the space left after the 98dp thumbnail slot.
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text(
                text = survey.title,
                modifier = Modifier.padding(bottom = 6.dp),
                style = ApplicationTheme.typography.primary.h5.copy(
                    color = ApplicationTheme.colors.onPrimary,
                    fontSize = 18.sp
                )
            )
            // Without a payout, the row shows only the title.
            if (survey.payout.isPayout)
                Text(
                    text = LocalContext.current.getFormattedText(
                        survey.payout.payout
                    ),
                    style = ApplicationTheme.typography.primary.subtitle1.copy(
                        color = ApplicationTheme.colors.onPrimary,
                        fontSize = 16.sp
                    )
                )
        }
    }
}
