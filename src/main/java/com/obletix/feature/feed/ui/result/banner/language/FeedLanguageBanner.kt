/*
 * Renders a bordered card that suggests languages to the user. Each suggested entry appears as a
 * bullet under a title and a message, followed by a dismiss button and a settings button. The
 * composable keeps no state of its own. Every tap is passed up through the events callback as
 * Event.Language.Dismiss or Event.Language.Settings, so the caller decides whether the banner
 * stays on screen.
 */
package com.obletix.feature.feed.ui.result.banner.language

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.obletix.feature.feed.R
import com.obletix.feature.feed.domain.event.Event
import com.obletix.ui.theme.ApplicationTheme

@Composable
fun FeedLanguageBanner(
    modifier: Modifier = Modifier,
    suggestion: List<String>,
    events: (Event) -> Unit
) {
    // The caller's modifier comes first in the chain, and padding is applied on both sides of the
    // border. The outer padding spaces the card from its neighbours, and the inner padding keeps
    // the text clear of the border line. Swapping the two would draw the border around the outer
    // gap.
    Column(
        modifier = modifier
            .padding(
                start = 0.dp,
                top = 16.dp,
                end = 0.dp,
                bottom = 4.dp
            )
            .border(
                width = 1.dp,
                color = Color(0xFFE9E7E2),
                shape = ApplicationTheme.shapes.medium
            )
            .padding(
                horizontal = 16.dp,
                vertical = 12.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.feature_feed_language_suggestion_title),
            style = ApplicationTheme.typography.primary.subtitle1
        )
        Text(
            text = stringResource(id = R.string.feature_feed_language_suggestion_message),
            modifier = Modifier
                .padding(vertical = 4.dp),
            style = ApplicationTheme.typography.primary.body1
        )
        // An empty suggestion list draws no bullets, but the title, message and both buttons still
        // appear.
        suggestion.forEach {
            // Each entry is placed into the bullet template, so "French" is shown as "• French".
            Text(text = "\u2022 %s".format(it), style = ApplicationTheme.typography.primary.subtitle1)
        }
        Row(
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The weights 0.6 and 1 share the row width left after the 8 dp spacer, giving dismiss
            // 0.6/1.6 = 37.5% and settings 62.5%.
            Button(
                onClick = { events(Event.Language.Dismiss) },
                modifier = Modifier.weight(0.6f),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color(0xFFE9E7E2),
                    contentColor = ApplicationTheme.colors.onBackground
                ),
                content = {
                    Text(text = stringResource(id = R.string.feature_feed_language_suggestion_dismiss))
                }
            )
            Spacer(Modifier.width(8.dp))
            Button(
                onClick = { events(Event.Language.Settings) },
                modifier = Modifier.weight(1f),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color(0xFF2B2B2B),
                    contentColor = ApplicationTheme.colors.onSecondary
                ),
                content = {
                    Text(text = stringResource(id = R.string.feature_feed_language_suggestion_settings))
                }
            )
        }
    }
}
