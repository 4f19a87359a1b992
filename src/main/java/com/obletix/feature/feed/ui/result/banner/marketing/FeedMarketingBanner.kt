/*
 * Draws a marketing card for the feed: a rounded blue gradient background, a letter image at its
 * top-left, a dismiss button and a column with a title, a message and a subscribe button. The
 * composable keeps no state. Taps leave only through the events callback, as
 * Event.Marketing.Dismiss or Event.Marketing.Click. Box children are drawn in order, so later
 * children draw over earlier ones.
 */
package com.obletix.feature.feed.ui.result.banner.marketing

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.obletix.feature.feed.R
import com.obletix.feature.feed.domain.event.Event
import com.obletix.ui.theme.ApplicationTheme

@Composable
fun FeedMarketingBanner(modifier: Modifier = Modifier, events: (Event) -> Unit) {
    // The outer Box takes its size from the image and the Row, because the gradient Box only
    // matches the parent's size.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // matchParentSize fills the box without adding to its measured size. The 8dp top padding
        // lowers the card, so the unpadded image pokes 8dp above its top edge. Clipping comes
        // before background so the gradient gets the rounded corners.
        Box(
            modifier = Modifier
                .matchParentSize()
                .padding(top = 8.dp)
                .clip(shape = ApplicationTheme.shapes.medium)
                .background(brush = Brush.verticalGradient(
                    colors = listOf(
                        Color(0xff5585ff),
                        Color(0xff234fed)
                    )
                ))
        )
        // Placed after the background so the image draws over it, inset 24dp from the start edge.
        Image(
            painter = painterResource(id = R.drawable.ic_letter),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 24.dp)
        )
        // The Row is drawn last, so its buttons and text draw over the image where they overlap.
        Row(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // align(Alignment.Bottom) overrides the Row's Top alignment for this button alone, so
            // it sits at the bottom of the Row.
            Button(
                onClick = { events(Event.Marketing.Dismiss) },
                modifier = Modifier
                    .align(Alignment.Bottom)
                    .width(120.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color(0xff233eed),
                    contentColor = Color.White
                ),
            ) {
                Text(
                    text = stringResource(id = R.string.feature_feed_marketing_no_thanks),
                    style = ApplicationTheme.typography.secondary.button
                )
            }
            // The column gets the Row width left after the 120dp button and its own 8dp start
            // padding.
            Column(
                modifier = Modifier
                    .padding(start = 8.dp, top = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(id = R.string.feature_feed_marketing_email_title),
                    style = ApplicationTheme.typography.primary.h4,
                    color = Color.White,
                    modifier = Modifier
                        .padding(top = 4.dp, bottom = 4.dp)
                )
                Text(
                    text = stringResource(id = R.string.feature_feed_marketing_email_message),
                    style = ApplicationTheme.typography.primary.subtitle2,
                    color = Color.White,
                    modifier = Modifier
                        .padding(bottom = 8.dp)
                )
                // fillMaxWidth stretches the button across the column width only. Its colors are
                // the dismiss button's colors swapped, white with blue text.
                Button(
                    onClick = { events(Event.Marketing.Click) },
                    modifier = Modifier
                        .fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color.White,
                        contentColor = Color(0xff233eed)
                    ),
                ) {
                    Text(
                        text = stringResource(id = R.string.feature_feed_marketing_subscribe_email),
                        style = ApplicationTheme.typography.primary.h4
                    )
                }
            }
        }
    }
}
