/*
 * Renders an available survey as a tappable feed card, stacking the image with its quota, the
 * title, an optional summary and an optional formatted payout from top to bottom. A tap anywhere
 * on the column sends a Survey.Click event carrying the card's id to the caller's events callback,
 * so the card keeps no state of its own.
 */
package com.obletix.feature.feed.ui.result.intro

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.obletix.feature.feed.domain.event.Event
import com.obletix.feature.feed.domain.feed.FeedCard
import com.obletix.ui.feed.FeedCardImage
import com.obletix.ui.getFormattedText
import com.obletix.ui.theme.ApplicationTheme

@Composable
internal fun FeedSurveyIntroCard(
    modifier: Modifier = Modifier,
    card: FeedCard.Survey.Available,
    events: (Event) -> Unit
) {
    // Modifier order matters: the 12dp bottom padding sits outside the clip and click area, so the
    // gap below the card is not tappable. The final 8dp padding sits inside the clipped, clickable
    // region.
    Column(
        modifier = modifier
            .padding(
                bottom = 12.dp
            )
            .clip(ApplicationTheme.shapes.medium)
            .clickable { events(Event.Survey.Click(card.id)) }
            .padding(8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The fixed 184dp height gives every card image the same height at full width.
        FeedCardImage(
            modifier = Modifier.fillMaxWidth().height(184.dp),
            url = card.image,
            quota = card.quota
        )
        Text(
            modifier = Modifier.padding(top = 16.dp),
            text = card.title,
            style = ApplicationTheme.typography.primary.h4
        )
        // An empty summary is skipped entirely, so no extra 8dp gap is left under the title.
        if (card.summary.isNotEmpty()) {
            Text(
                modifier = Modifier.padding(top = 8.dp),
                text = card.summary,
                style = ApplicationTheme.typography.primary.subtitle2
            )
        }
        // LocalContext is read only inside this branch because getFormattedText needs a Context.
        // When isPayout is false, neither the payout line nor its gap is shown.
        if (card.payout.isPayout) {
            val context = LocalContext.current
            Text(
                modifier = Modifier.padding(top = 8.dp),
                text = context.getFormattedText(card.payout.payout),
                color = ApplicationTheme.colors.secondary,
                style = ApplicationTheme.typography.primary.h4
            )
        }
    }
}
