/*
 * Renders a clickable feed card for a survey that is already in progress, stacking a banner image,
 * the title, an optional summary and an optional formatted payout in one column. Tapping anywhere
 * on the card sends a submission click event carrying the card's submission through the events
 * callback. The banner and its resume strip come from FeedSurveyInProgressImage.
 */
package com.obletix.feature.feed.ui.result.progress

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
import com.obletix.ui.getFormattedText
import com.obletix.ui.theme.ApplicationTheme

@Composable
fun FeedSurveyInProgressCard(modifier: Modifier = Modifier, card: FeedCard.Survey.InProgress, events: (Event) -> Unit) {
    // Clip comes before clickable so the touch ripple stays inside the rounded shape. Padding
    // comes after clickable, so the 8dp inset still belongs to the tappable area.
    Column(
        modifier = modifier
            .clip(ApplicationTheme.shapes.medium)
            .clickable { events.invoke(Event.Submission.Click(card.submission)) }
            .padding(8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        FeedSurveyInProgressImage(
            modifier = Modifier
                .height(184.dp)
                .fillMaxWidth(),
            url = card.image
        )
        Text(
            modifier = Modifier.padding(top = 8.dp),
            text = card.title,
            style = ApplicationTheme.typography.primary.h4
        )
        // An empty summary is skipped entirely, so no extra 8dp gap appears between the title and
        // the payout.
        if (card.summary.isNotEmpty()) {
            Text(
                modifier = Modifier.padding(top = 8.dp),
                text = card.summary,
                style = ApplicationTheme.typography.primary.subtitle2
            )
        }
        if (card.payout.isPayout) {
            // The context is read only inside this branch because the payout text is the only part
            // that needs it for getFormattedText.
            val context = LocalContext.current
            val value = context.getFormattedText(card.payout.payout)
            Text(
                modifier = Modifier.padding(top = 8.dp),
                text = value,
                color = ApplicationTheme.colors.secondary,
                style = ApplicationTheme.typography.primary.h4
            )
        }
    }
}
