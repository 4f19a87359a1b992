/*
 * Draws a clickable feed card for a survey as a vertical column: the caller's image slot first,
 * then the title, then an optional summary, then an optional payout line shown in the theme's
 * secondary color.
 */
package com.obletix.ui.feed.survey

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.obletix.survey.question.PayoutConfig
import com.obletix.ui.getFormattedText
import com.obletix.ui.theme.ApplicationTheme

@Composable
fun FeedSurveyCard(
    modifier: Modifier,
    image: @Composable () -> Unit,
    title: String,
    summary: String,
    payout: PayoutConfig,
    onClick: () -> Unit
) {
    // The outer 12.dp bottom padding sits outside the clip and click area, so the gap below the
    // card does not respond to taps, while the inner 8.dp padding sits inside them and insets the
    // content.
    Column(modifier
        .padding(bottom = 12.dp)
        .clip(ApplicationTheme.shapes.medium)
        .clickable(onClick = onClick)
        .padding(8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        image.invoke()
        Text(
            modifier = Modifier.padding(top = 16.dp),
            style = ApplicationTheme.typography.primary.h4,
            text = title
        )
        // An empty summary skips this Text and its 8.dp top gap.
        if (summary.isNotEmpty()) {
            Text(
                modifier = Modifier.padding(top = 8.dp),
                style = ApplicationTheme.typography.primary.subtitle2,
                text = summary
            )
        }
        if (payout.isPayout) {
            // The payout line appears only when isPayout is true, and its text comes from
            // getFormattedText on the current composition's Context.
            val text = LocalContext.current.getFormattedText(payout.payout)
            Text(
                modifier = Modifier.padding(top = 8.dp),
                style = ApplicationTheme.typography.primary.h4,
                color = ApplicationTheme.colors.secondary,
                text = text
            )
        }

    }
}
