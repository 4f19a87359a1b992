/*
 * Draws a locked survey card: a dimmed cover image with a lock icon centred over it and an unlock
 * countdown badge pinned to its top-left corner, then a dimmed title and, only when the payout
 * flag is set, a dimmed payout line. A tap anywhere on the card sends Event.Survey.Click with the
 * card's id through the events callback. The card holds no state of its own and redraws from
 * whatever FeedCard.Survey.Locked it receives.
 */
package com.obletix.feature.feed.ui.result.locked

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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import coil.request.ImageRequest
import com.obletix.feature.feed.domain.event.Event
import com.obletix.feature.feed.domain.feed.FeedCard
import com.obletix.ui.getFormattedText
import com.obletix.ui.theme.ApplicationTheme

@Composable
internal fun FeedSurveyLockedCard(
    modifier: Modifier = Modifier,
    card: FeedCard.Survey.Locked,
    events: (Event) -> Unit
) {
    // The context is read once during composition and used twice: to build the image request and
    // to format the payout text.
    val context = LocalContext.current

    // Clip comes before clickable, so the touch ripple stays inside the medium shape. Padding
    // comes after clickable, so the 8dp inset still counts as part of the tappable area.
    Column(
        modifier = modifier
            .clip(ApplicationTheme.shapes.medium)
            .clickable { events(Event.Survey.Click(card.id)) }
            .padding(8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The Box stacks its children in order: the image at the bottom, the 72dp lock circle
        // centred above it with a 40dp glyph left after its 16dp padding, and the badge on top,
        // whose own TopStart alignment overrides the centring.
        Box(contentAlignment = Alignment.Center) {
            // Remembering the painter keeps it across recompositions, and it uses the image loader
            // provided through composition.
            val painter = rememberImagePainter(
                request = ImageRequest.Builder(context)
                    .data(card.image)
                    .build(),
                imageLoader = LocalImageLoader.current,
            )
            // The fixed 184dp height with Crop fills the width and trims any overflow. The surface
            // background shows behind the painter while nothing has been drawn, and the 0.5 alpha,
            // applied after the background, dims only the image.
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(184.dp)
                    .clip(ApplicationTheme.shapes.medium)
                    .background(ApplicationTheme.colors.surface)
                    .alpha(0.5f),
                contentScale = ContentScale.Crop,
            )

            /* Lock overlay */
            Icon(
                imageVector = Icons.Outlined.Lock,
                contentDescription = null,
                modifier = Modifier
                    .size(72.dp)
                    .background(ApplicationTheme.colors.background, CircleShape)
                    .padding(16.dp),
                tint = ApplicationTheme.colors.onBackground
            )
            // The badge counts down to lockExpires and sits 8dp in from the image's top-left
            // corner.
            SurveyUnlocks(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(8.dp),
                date = card.lockExpires
            )
        }
        // The title uses the same 0.5 alpha as the image, so the whole card reads as locked.
        Text(
            modifier = Modifier
                .padding(top = 8.dp)
                .alpha(0.5f),
            text = card.title,
            style = ApplicationTheme.typography.primary.h5
        )

        // When isPayout is false, the payout Text is left out entirely, so it adds no extra top
        // padding.
        if (card.payout.isPayout) {
            Text(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .alpha(0.5f),
                text = context.getFormattedText(card.payout.payout),
                style = ApplicationTheme.typography.primary.subtitle1,
                color = ApplicationTheme.colors.secondary
            )
        }
    }
}
