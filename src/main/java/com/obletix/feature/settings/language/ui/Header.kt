/*
 * Draws the language settings top bar as one Box with a centered title, a back chevron at the
 * start edge and a thin divider along the bottom. Its only output is Event.Navigate.Back, sent
 * through events when the chevron is tapped, and isInProgress turns that tap off.
 */
package com.obletix.feature.settings.language.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronLeft
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.obletix.feature.settings.language.R
import com.obletix.feature.settings.language.domain.Event
import com.obletix.ui.theme.ApplicationTheme

@Composable
internal fun Header(
    modifier: Modifier = Modifier,
    isInProgress: Boolean,
    events: (Event) -> Unit
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Declared first so the icon and title paint over it; a 1dp full-width line pinned to the
        // bottom edge serves as the divider.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomStart)
                .height(1.dp)
                .background(Color(0xFFDDDDDD))
        )

        // Modifier order matters here: the outer 8dp padding moves it in from the start edge, size
        // fixes a 36dp touch target, clickable covers those 36dp, and the last 2dp padding shrinks
        // the drawn glyph to 32dp inside it.
        Icon(
            modifier = Modifier
                .padding(start = 8.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                .size(36.dp)
                .align(Alignment.CenterStart)
                .clickable(
                    enabled = !isInProgress,
                    onClick = { events(Event.Navigate.Back) }
                )
                .padding(2.dp),
            imageVector = Icons.Filled.ChevronLeft,
            contentDescription = null,
            tint = ApplicationTheme.colors.onBackground
        )
        // Centered across the full width regardless of the icon; text height plus 24dp of vertical
        // padding sets the bar's height whenever that exceeds the 36dp icon.
        Text(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = 24.dp, vertical = 12.dp),
            style = ApplicationTheme.typography.primary.h5,
            text = stringResource(R.string.feature_settings_language_title)
        )
    }
}
