/*
 * Draws a full-screen not-found state for message details. The top bar holds a back chevron and a
 * one-line centred title, and the body holds an error heading above a retry button. User actions
 * leave only through the events callback: the chevron sends Event.Exit and the button sends
 * Event.Retry, so the caller decides what each does. The same modifier passed in is applied to
 * both the Scaffold and the inner Box.
 */
package com.obletix.feature.message.details.ui.error

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ChevronLeft
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.obletix.feature.message.details.R
import com.obletix.feature.message.details.domain.Event
import com.obletix.ui.theme.ApplicationTheme

@Composable
internal fun RenderNotFound(modifier: Modifier, events: (Event) -> Unit) {
    // systemBarsPadding keeps both the bar and the body clear of the status and navigation bars.
    Scaffold(
        modifier = modifier.systemBarsPadding(),
        topBar = {
            TopAppBar(
                modifier = Modifier,
                backgroundColor = ApplicationTheme.colors.background,
            ) {
                // Gives a 56dp square clipped to a circle and inset 4dp; with the icon's extra
                // 12dp padding the glyph gets 56 - 8 - 24 = 24dp.
                val iconButtonModifier = Modifier
                    .width(56.dp)
                    .height(56.dp)
                    .clip(CircleShape).padding(4.dp)
                // clickable is added after the clip, so the touch ripple stays inside the circle;
                // the null contentDescription leaves the chevron without a spoken label.
                Icon(
                    imageVector = Icons.Outlined.ChevronLeft,
                    contentDescription = null,
                    modifier = iconButtonModifier
                        .clickable { events(Event.Exit) }
                        .padding(12.dp)
                )
                // weight(1f) fills the rest of the row, and the 64dp end padding offsets the icon
                // on the left so the centred title lands near the bar's middle.
                Text(
                    text = stringResource(id = R.string.feature_message_details_title),
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 64.dp),
                    style = ApplicationTheme.typography.primary.h5,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        },
        content = { padding ->
            Box(
                modifier = modifier
                    .padding(padding)
                    .background(ApplicationTheme.colors.background),
                contentAlignment = Alignment.Center,
            ) {
                // The Box centres this column, so heading and button sit in the middle of the
                // screen.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = stringResource(id = R.string.feature_message_details_error_not_found),
                        modifier = Modifier.padding(bottom = 16.dp),
                        style = ApplicationTheme.typography.primary.h3
                    )
                    // The label is the retryLabel composable held in
                    // ComposableSingletons$RenderNotFoundKt.
                    Button(
                        onClick = { events(Event.Retry) },
                        content = `ComposableSingletons$RenderNotFoundKt`.retryLabel
                    )
                }
            }
        }
    )
}
