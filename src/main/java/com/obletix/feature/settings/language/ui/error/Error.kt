/*
 * Shows the failure state for the language settings as a centered Column: a title, an explanatory
 * message and an exit control, top to bottom. Of the Render.Error state only isInProgress is read,
 * and the exit control's single action sends Event.Navigate.Back through events.
 */
package com.obletix.feature.settings.language.ui.error

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.obletix.feature.settings.language.R
import com.obletix.feature.settings.language.domain.Event
import com.obletix.feature.settings.language.domain.Render
import com.obletix.ui.theme.ApplicationTheme

@Composable
internal fun Error(
    modifier: Modifier = Modifier,
    render: Render.Error,
    events: (Event) -> Unit
) {
    // Padding is chained after the caller's modifier, so the content sits 24dp in from the sides
    // and 36dp from the top and bottom of whatever area the caller gives.
    Box(
        modifier = modifier.padding(horizontal = 24.dp, vertical = 36.dp),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                style = ApplicationTheme.typography.primary.subtitle1,
                textAlign = TextAlign.Center,
                text = stringResource(R.string.feature_settings_language_error_title)
            )
            // The 4dp top padding keeps the message close to the title, and its 16dp bottom
            // padding adds to the exit control's own 16dp top padding, giving 32dp between them.
            Text(
                modifier = Modifier.padding(
                    start = 0.dp,
                    top = 4.dp,
                    end = 0.dp,
                    bottom = 16.dp
                ),
                style = ApplicationTheme.typography.primary.body1,
                textAlign = TextAlign.Center,
                text = stringResource(R.string.feature_settings_language_error_message)
            )
            // A Text styled as a button: clip then background paints a rounded primary-colored
            // shape, the 16dp by 8dp padding sits inside it, and clickable is chained last, so
            // only the text area inside that padding reacts to taps. Taps are ignored while
            // render.isInProgress is true, as with the header's chevron.
            Text(
                modifier = Modifier
                    .padding(
                        vertical = 16.dp,
                        horizontal = 0.dp
                    )
                    .clip(RoundedCornerShape(4.dp))
                    .background(ApplicationTheme.colors.primary)
                    .padding(
                        horizontal = 16.dp,
                        vertical = 8.dp
                    )
                    .clickable(
                        enabled = !render.isInProgress,
                        onClick = { events(Event.Navigate.Back) }
                    ),
                style = ApplicationTheme.typography.primary.subtitle1,
                text = stringResource(R.string.feature_settings_language_error_exit)
            )
        }
    }
}
