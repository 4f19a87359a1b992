/*
 * Shows a poll that is still open for voting: a header row with the title beside a circular image,
 * then one PollOption per option. Tapping an option sends Event.Poll.Vote with the card id and
 * that option's key to the events callback. Any vote state is kept by whoever handles that event,
 * not here.
 */
package com.obletix.feature.feed.ui.result.poll.available

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.annotation.ExperimentalCoilApi
import coil.compose.rememberImagePainter
import com.obletix.feature.feed.domain.event.Event
import com.obletix.feature.feed.domain.feed.FeedCard
import com.obletix.feature.feed.ui.result.poll.PollOption
import com.obletix.ui.theme.ApplicationTheme

@ExperimentalCoilApi
@Composable
fun FeedPollAvailableCard(
    modifier: Modifier,
    card: FeedCard.Poll.Available,
    events: (Event) -> Unit
) {
    // Padding before clip leaves an 8dp outer margin, the background fills only the clipped shape,
    // and the last padding adds 16dp inside at the bottom.
    Column(
        modifier
            .padding(8.dp)
            .clip(ApplicationTheme.shapes.medium)
            .background(Color(0xFFD9F4E2))
            .padding(bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            Modifier,
            Arrangement.Start,
            Alignment.Top
        ) {
            // weight(1f) gives the title all the row width left over after the fixed 120dp image.
            Text(
                text = card.title,
                style = ApplicationTheme.typography.primary.h4,
                modifier = Modifier
                    .padding(24.dp)
                    .weight(1f)
            )
            // Offset draws the image 20dp right and 40dp up without changing layout size. Because
            // the column is clipped to its shape, the parts pushed past its top and right edges
            // are cut off.
            Box(
                modifier = Modifier.offset(
                    x = 20.dp,
                    y = (-40).dp
                ),
                contentAlignment = Alignment.TopStart
            ) {
                // Crop fills the 120dp square before CircleShape masks it to a circle.
                Image(
                    painter = rememberImagePainter(card.image),
                    contentDescription = null,
                    modifier = Modifier
                        .height(120.dp)
                        .width(120.dp)
                        .clip(CircleShape),
                    contentScale = ContentScale.Crop
                )
            }
        }
        // Each onClick lambda captures its own option, so a tap sends that option's key.
        card.options.forEachIndexed { index, option ->
            PollOption(
                index = index,
                option = option,
                onClick = {
                    events(
                        Event.Poll.Vote(
                            poll = card.id,
                            value = option.key
                        )
                    )
                }
            )
        }
    }
}
