/*
 * Renders one feed post as a tappable card: a cropped image from the first image's thumbnail, then
 * a row holding the optional message, the like count, a like toggle and an optional share button.
 * The card keeps no state of its own. Each tap is reported through the events callback as an
 * Event.Post value carrying the post id or url, so the like icon and count change only when a new
 * card is passed in.
 */
package com.obletix.feature.feed.ui.result.post

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Favorite
import androidx.compose.material.icons.outlined.FavoriteBorder
import androidx.compose.material.icons.outlined.Share
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.rememberImagePainter
import coil.request.ImageRequest
import com.obletix.feature.feed.domain.event.Event
import com.obletix.feature.feed.domain.feed.FeedCard
import com.obletix.ui.theme.ApplicationTheme

/**
 * card.images must not be empty, because first() throws on an empty list.
 */
@Composable
fun FeedPostCard(
    modifier: Modifier = Modifier,
    card: FeedCard.Post,
    events: (Event) -> Unit,
) {
    // The context is read during composition, since LocalContext.current can only be read there,
    // and is then used to build the Coil image request.
    val context = LocalContext.current
    // The clip comes before clickable so the ripple keeps the rounded shape, and the padding comes
    // after it so the 8dp inset stays inside the touch area.
    Column(
        modifier = modifier
            .clip(ApplicationTheme.shapes.medium)
            .clickable {
                events(Event.Post.Click(card.id))
            }
            .padding(8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The image is 240dp tall at full width. Crop fills that box and trims any overflow, and
        // the surface background shows until the image is drawn.
        Image(
            painter = rememberImagePainter(
                request = ImageRequest.Builder(context)
                    .data(card.images.first().thumbnail.url)
                    .build()
            ),
            contentDescription = card.message,
            modifier = Modifier
                .fillMaxWidth()
                .height(240.dp)
                .clip(ApplicationTheme.shapes.medium)
                .background(ApplicationTheme.colors.surface),
            contentScale = ContentScale.Crop
        )
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // With weight(1f) the message takes the leftover width and pushes the count and icons
            // to the end; with no message they sit at the start.
            card.message
                ?.let {
                    Text(
                        modifier = Modifier
                            .padding(top = 10.dp)
                            .weight(1f),
                        text = it,
                        style = ApplicationTheme.typography.primary.subtitle2,
                    )
                }
            Text(
                modifier = Modifier
                    .padding(start = 24.dp, top = 10.dp),
                text = "${card.likes}",
                style = ApplicationTheme.typography.primary.subtitle2,
            )
            Icon(
                modifier = Modifier
                    .clip(CircleShape)
                    .clickable {
                        // Sends the wanted new state, not the current one: a liked card sends
                        // Like(id, false).
                        events(Event.Post.Like(card.id, !card.isLiked))
                    }
                    .padding(8.dp),
                imageVector = if (card.isLiked) Icons.Outlined.Favorite else Icons.Outlined.FavoriteBorder,
                contentDescription = null,
                tint = if (card.isLiked) ApplicationTheme.colors.secondary else ApplicationTheme.colors.onSurface
            )
            // The share icon is shown only when url is not null. remember keeps the same lambda
            // across recompositions until events or uri changes.
            card.url?.let { uri ->
                val click = remember(events, uri) {
                    {
                        events(Event.Post.Share(uri))
                    }
                }
                Icon(
                    modifier = Modifier
                        .clip(CircleShape)
                        .clickable(onClick = click)
                        .padding(8.dp),
                    imageVector = Icons.Outlined.Share,
                    contentDescription = null,
                    tint = ApplicationTheme.colors.onSurface
                )
            }
        }
    }
}
