/*
 * Draws the language settings screen from a Render.Result: a scrollable column with a header and
 * message, one row per language with a divider under it, an optional suggestions card, and a
 * button that sends Event.Navigate.LanguageSettings through the events callback. The screen keeps
 * no state of its own apart from the scroll position. Everything it shows comes from the render,
 * and its only output is that one event.
 */
package com.obletix.feature.settings.language.ui.result

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.obletix.feature.settings.language.R
import com.obletix.feature.settings.language.domain.Event
import com.obletix.feature.settings.language.domain.Render
import com.obletix.ui.theme.ApplicationTheme

@Composable
internal fun Result(
    modifier: Modifier = Modifier,
    render: Render.Result,
    events: (Event) -> Unit
) {
    // verticalScroll is applied before padding, so the padding sits inside the scrolling content
    // and scrolls with it instead of staying fixed around the viewport.
    Column(
        modifier = modifier
            .verticalScroll(state = rememberScrollState())
            .padding(horizontal = 24.dp, vertical = 36.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.feature_settings_language_header),
            style = ApplicationTheme.typography.primary.subtitle1
        )
        Text(
            text = stringResource(id = R.string.feature_settings_language_message),
            modifier = Modifier.padding(top = 4.dp, bottom = 16.dp),
            style = ApplicationTheme.typography.primary.body1
        )
        // Each language adds a Row and then a 1dp full-width divider Box. Three languages give
        // three rows and three dividers, with one after the last row. An empty list shows no rows
        // and no dividers.
        render.languages.forEach { model ->
            Row(
                modifier = Modifier.padding(vertical = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = model.label,
                    style = ApplicationTheme.typography.primary.subtitle1
                )
                // The not-supported note is limited to one line with an ellipsis, so a long string
                // is cut off instead of wrapping beside the label.
                if (!model.isSupported) {
                    Text(
                        text = stringResource(id = R.string.feature_settings_language_not_supported),
                        modifier = Modifier.padding(horizontal = 8.dp, vertical = 0.dp),
                        color = Color(0xFF787671),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = ApplicationTheme.typography.primary.subtitle1
                    )
                }
            }
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(Color(0xFFDDDDDD)))
        }
        // When there are no suggestions, the whole card is skipped, title and message included.
        if (render.suggestions.isNotEmpty()) {
            // Modifier order sets the layout: the first padding acts as an outer margin, clip
            // before background rounds the card's corners, and the second padding spaces the text
            // inside the card.
            Column(
                modifier = Modifier
                    .padding(top = 16.dp, bottom = 4.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(ApplicationTheme.colors.primary)
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(id = R.string.feature_settings_language_suggestion_title),
                    style = ApplicationTheme.typography.primary.subtitle1
                )
                Text(
                    text = stringResource(id = R.string.feature_settings_language_suggestion_message),
                    modifier = Modifier.padding(top = 4.dp, bottom = 4.dp),
                    style = ApplicationTheme.typography.primary.body1
                )
                render.suggestions.forEach {
                    // Each suggestion is shown after a bullet character and a space.
                    Text(
                        text = "\u2022 $it",
                        style = ApplicationTheme.typography.primary.subtitle1
                    )
                }
            }
        }
        // While render.isInProgress is true, the button is still drawn but its click is disabled,
        // so taps send no event.
        val enabled = !render.isInProgress
        // The background uses onBackground and the text uses background, which swaps the theme
        // colors for the button. clickable comes after both paddings, so the touch area includes
        // the inner 8dp/16dp padding but not the outer 16dp vertical margin.
        Text(
            text = stringResource(id = R.string.feature_settings_language_open_system_settings),
            modifier = Modifier
                .padding(vertical = 16.dp)
                .clip(RoundedCornerShape(4.dp))
                .background(ApplicationTheme.colors.onBackground)
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .clickable(enabled = enabled) { events(Event.Navigate.LanguageSettings) },
            color = ApplicationTheme.colors.background,
            style = ApplicationTheme.typography.primary.subtitle1
        )
    }
}
