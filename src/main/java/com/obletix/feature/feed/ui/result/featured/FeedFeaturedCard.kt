/*
 * Renders an available survey as a clickable feed card: a cropped header image with a spots-left
 * badge, a featured label, the title, and an optional summary and payout below. The card's only
 * event is a survey click carrying the card id, passed to the caller's events callback, so the
 * card holds no state of its own.
 */
package com.obletix.feature.feed.ui.result.featured

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberImagePainter
import com.obletix.feature.feed.R
import com.obletix.feature.feed.domain.event.Event
import com.obletix.feature.feed.domain.feed.FeedCard
import com.obletix.ui.getFormattedText
import com.obletix.ui.theme.ApplicationTheme

/**
 * The caller's modifier goes only to the outer Box, so size and placement set by the caller wrap
 * the styled column instead of replacing its own clip, background and padding.
 */
@Composable
fun FeedFeaturedCard(
    modifier: Modifier = Modifier,
    card: FeedCard.Survey.Available,
    events: (Event) -> Unit
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Modifier order matters here: clipping before clickable keeps the press ripple inside the
        // rounded shape, and padding after clickable makes the 12dp bottom gap part of the
        // tappable area.
        Column(
            modifier = Modifier
                .clip(ApplicationTheme.shapes.medium)
                .background(Color(0xFFF1EFE9), ApplicationTheme.shapes.medium)
                .clickable { events(Event.Survey.Click(card.id)) }
                .padding(bottom = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The Box draws its children in order, so the badge is drawn on top of the image at
            // the top-start corner.
            Box(modifier = Modifier) {
                // The image always fills a fixed 320dp-tall, full-width slot, and Crop cuts off
                // any overflow; the surface color shows wherever the painter draws nothing. A null
                // description leaves the image out of accessibility services.
                Image(
                    painter = rememberImagePainter(card.image),
                    contentDescription = null,
                    modifier = Modifier
                        .height(320.dp)
                        .fillMaxWidth()
                        .background(ApplicationTheme.colors.surface),
                    contentScale = ContentScale.Crop
                )
                // Only shown while spots are running low
                if (card.quota in 1..99) {
                    // With quota 5 the badge shows the resource text filled with 5; with 0, a
                    // negative value, or 100 and above, no badge appears. The outer 12dp padding
                    // offsets the pill from the image edge, and the inner 4dp sits inside its
                    // colored background.
                    Text(
                        modifier = Modifier
                            .padding(12.dp)
                            .clip(ApplicationTheme.shapes.small)
                            .background(ApplicationTheme.colors.primary)
                            .padding(4.dp),
                        text = stringResource(R.string.feature_feed_survey_spots_left, card.quota),
                        style = ApplicationTheme.typography.primary.caption
                    )
                }
            }

            // Like the badge, padding applied before the clip places the pill, and the last 4dp
            // padding falls inside its colored background.
            Row(
                modifier = Modifier
                    .padding(top = 20.dp)
                    .padding(horizontal = 16.dp)
                    .clip(ApplicationTheme.shapes.small)
                    .background(Color(0xFFA2E6D8))
                    .padding(4.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically

            ) {
                Icon(painter = painterResource(id = R.drawable.ic_feed_featured_trending), contentDescription = null)
                Text(
                    modifier = Modifier.padding(horizontal = 4.dp),
                    text = stringResource(R.string.feature_feed_featured_label),
                    style = ApplicationTheme.typography.primary.caption
                )
            }

            Text(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .padding(horizontal = 16.dp),
                text = card.title,
                style = ApplicationTheme.typography.primary.h4
            )

            // An empty summary skips the Text entirely, so no extra 8dp gap is left above the
            // payout.
            if (card.summary.isNotEmpty()) {
                Text(
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .padding(horizontal = 16.dp),
                    text = card.summary,
                    style = ApplicationTheme.typography.primary.subtitle2
                )
            }

            // The payout line appears only when isPayout is true. Its text comes from the current
            // context's getFormattedText applied to the payout value.
            if (card.payout.isPayout) {
                Text(
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .padding(horizontal = 16.dp),
                    text = LocalContext.current.getFormattedText(card.payout.payout),
                    color = ApplicationTheme.colors.secondary,
                    style = ApplicationTheme.typography.primary.h4
                )
            }
        }
    }
}
