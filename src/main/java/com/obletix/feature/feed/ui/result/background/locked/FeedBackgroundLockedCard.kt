/*
 * Draws a locked survey card in the feed: a dimmed cover image with a lock badge centred over it,
 * a dimmed title and, when the card carries a payout, a dimmed payout line below it. The whole
 * card stays tappable and reports taps through the events callback as a survey click carrying the
 * card id, so the caller decides what a tap on a locked survey does.
 */
package com.obletix.feature.feed.ui.result.background.locked

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.rememberImagePainter
import com.obletix.feature.feed.domain.event.Event
import com.obletix.feature.feed.domain.feed.FeedCard
import com.obletix.ui.getFormattedText
import com.obletix.ui.theme.ApplicationTheme

@Composable
internal fun FeedBackgroundLockedCard(
    modifier: Modifier = Modifier,
    card: FeedCard.Survey.Locked,
    events: (Event) -> Unit,
) {
    // Clipping comes before clickable so the press ripple stays inside the rounded shape; padding
    // comes after clickable so the 8dp margin is also part of the tap area.
    Column(
        modifier = modifier
            .clip(ApplicationTheme.shapes.medium)
            .clickable(
                onClick = { events(Event.Survey.Click(card.id)) },
            )
            .padding(8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The Box centres its children and draws them in order, so the lock icon is painted on top
        // of the image.
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.Center,
        ) {
            val painter = rememberImagePainter(
                data = card.image,
                builder = {}
            )
            // The surface background is applied before alpha, so it stays opaque behind the
            // half-transparent cropped image, for example while the image is still loading.
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(160.dp)
                    .clip(ApplicationTheme.shapes.medium)
                    .background(ApplicationTheme.colors.surface)
                    .alpha(0.5f),
                contentScale = ContentScale.Crop,
            )
            // The background is drawn before the 16dp padding, so a 72dp circle surrounds an icon
            // drawn at 72 - 2×16 = 40dp.
            Icon(
                painter = rememberVectorPainter(Icons.Outlined.Lock),
                contentDescription = null,
                modifier = Modifier
                    .size(72.dp)
                    .background(ApplicationTheme.colors.background, CircleShape)
                    .padding(16.dp),
                tint = ApplicationTheme.colors.onBackground,
            )
        }
        Text(
            text = card.title,
            modifier = Modifier
                .padding(top = 8.dp)
                .alpha(0.5f),
            style = ApplicationTheme.typography.primary.h5,
        )
        // The payout line is left out entirely when isPayout is false, so the column ends at the
        // title.
        if (card.payout.isPayout) {
            Text(
                text = LocalContext.current.getFormattedText(card.payout.payout),
                modifier = Modifier
                    .padding(top = 8.dp)
                    .alpha(0.5f),
                color = ApplicationTheme.colors.secondary,
                style = ApplicationTheme.typography.primary.subtitle1,
            )
        }
    }
}
