/*
 * Renders a centered feed footer with a message and two underlined text links, FAQ and contact,
 * separated by an "or" line. Tapping a link only reports an Event.Help value through the events
 * callback and does not navigate by itself.
 */
package com.obletix.feature.feed.ui.result.footer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

import com.obletix.feature.feed.R
import com.obletix.feature.feed.domain.event.Event
import com.obletix.ui.theme.ApplicationTheme

@Composable
fun FeedFooter(modifier: Modifier, events: (Event) -> Unit) {
    // The fixed 24dp/16dp padding is chained after the caller's modifier, so the caller's settings
    // apply outside it.
    Column(
        modifier = modifier.padding(horizontal = 24.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.feature_feed_footer_message),
            style = ApplicationTheme.typography.primary.h5
        )
        // clickable comes before padding, so the 8dp padding lies inside the tappable area and
        // enlarges the touch target; swapping them would shrink it to the text bounds.
        Text(
            text = stringResource(R.string.feature_feed_footer_faq),
            color = Color(0xFF787671),
            textDecoration = TextDecoration.Underline,
            modifier = Modifier
                .clickable(onClick = { events(Event.Help.FAQ) })
                .padding(8.dp)
        )
        Text(
            text = stringResource(R.string.feature_feed_footer_or),
            style = ApplicationTheme.typography.primary.h5
        )
        // Same link styling as the FAQ text; only the emitted event differs.
        Text(
            text = stringResource(R.string.feature_feed_footer_contact),
            color = Color(0xFF787671),
            textDecoration = TextDecoration.Underline,
            modifier = Modifier
                .clickable(onClick = { events(Event.Help.Contact) })
                .padding(8.dp)
        )
    }
}
