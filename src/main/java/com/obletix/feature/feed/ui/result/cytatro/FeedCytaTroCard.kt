/*
 * Renders one survey as a card in the feed results: a bordered box holding a row whose left column
 * shows the duration and the quality badge, and whose right side shows the payout. The survey
 * comes in as card, while its quality is a separate parameter, so the caller must supply both. The
 * composable holds no state; taps go straight to the events callback.
 */
package com.obletix.feature.feed.ui.result.cytatro

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.obletix.feature.feed.R
import com.obletix.feature.feed.domain.event.Event
import com.obletix.feature.feed.cytatro.domain.CytaTroSurveyQuality
import com.obletix.cytatro.CytaTroSurvey
import com.obletix.ui.payout.getFormattedText
import com.obletix.ui.theme.ApplicationTheme

/**
 * Tapping anywhere on the card sends Event.CytaTro.Click carrying only the survey id.
 */
@Composable
internal fun FeedCytaTroCard(
    modifier: Modifier,
    card: CytaTroSurvey,
    quality: CytaTroSurveyQuality,
    events: (Event) -> Unit
) {
    // Modifiers apply in order, so clip comes before clickable to keep the ripple inside the
    // rounded shape. Padding comes after clickable, so taps on the 12dp inset also count.
    Box(
        modifier = modifier
            .clip(ApplicationTheme.shapes.medium)
            .border(1.dp, ApplicationTheme.colors.surface, ApplicationTheme.shapes.medium)
            .clickable { events(Event.CytaTro.Click(card.id)) }
            .padding(12.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The weight gives this column all the width left after the payout text is measured,
            // which pushes the payout to the far end.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The row asks for Top alignment, but each child overrides it with
                // CenterVertically, so the icon and the text share a centre line.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The content description is null because the duration text beside the icon
                    // carries the meaning.
                    Icon(
                        painter = painterResource(R.drawable.ic_cytatro_time),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.CenterVertically)
                    )
                    // The card's duration is passed as the format argument of the string resource.
                    Text(
                        stringResource(R.string.feature_feed_in_brain_duration, card.duration),
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .padding(start = 4.dp)
                    )
                }
                // The badge sits 4dp below the duration row.
                FeedCytaTroQualityBadge(
                    quality = quality,
                    modifier = Modifier.padding(top = 4.dp)
                )
            }
            // The payout is centred vertically against the whole left column.
            Text(
                text = getFormattedText(card.payout),
                modifier = Modifier.align(Alignment.CenterVertically),
                color = ApplicationTheme.colors.secondary,
                style = ApplicationTheme.typography.primary.h4
            )
        }
    }
}
