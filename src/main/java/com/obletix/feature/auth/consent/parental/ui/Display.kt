/*
 * Draws the parental consent screen from a Render state and reports the user's tap back through
 * the events callback. A full-size background is emitted first, then a centred column holds the
 * title, the message and a confirm button, with weighted spacers setting the vertical gaps. While
 * render.isInProgress is true, the button is disabled and shows a spinner instead of its label, so
 * Event.Confirm cannot be sent again until a new Render clears the flag.
 */
package com.obletix.feature.auth.consent.parental.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.obletix.feature.auth.consent.parental.R
import com.obletix.feature.auth.consent.parental.domain.Event
import com.obletix.feature.auth.consent.parental.domain.Render
import com.obletix.navigation.UiTree
import com.obletix.ui.common.BeeBackground
import com.obletix.ui.theme.ApplicationTheme

@Composable
fun Display(
    modifier: Modifier,
    render: Render,
    events: (Event) -> Unit
) {
    // The background gets its own fillMaxSize modifier and ignores the caller's modifier, so the
    // passed modifier only affects the column.
    BeeBackground(modifier = Modifier.fillMaxSize())
    Column(
        modifier = modifier
            .testTag(tag = UiTree.ParentalConsent.tag)
            .systemBarsPadding()
            .navigationBarsPadding()
            .padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The spacer weights 1, 2 and 5 split the column's free height in that ratio. For example,
        // with 800 dp free, 100 dp goes above the title, 200 dp goes between the title and the
        // message, and 500 dp goes between the message and the button.
        Spacer(modifier = Modifier.weight(1F))
        Text(
            text = stringResource(id = R.string.parental_consent_title),
            textAlign = TextAlign.Center,
            style = ApplicationTheme.typography.alternative.h2
        )
        Spacer(modifier = Modifier.weight(2F))
        Text(
            text = stringResource(id = R.string.parental_consent_message),
            textAlign = TextAlign.Center,
            style = ApplicationTheme.typography.alternative.body1
        )
        Spacer(modifier = Modifier.weight(5F))
        // The click lambda always sends Event.Confirm and never inspects render. Ignoring taps
        // during progress therefore depends only on the enabled flag below.
        Button(
            onClick = { events.invoke(Event.Confirm) },
            modifier = Modifier
                .testTag(tag = UiTree.ParentalConsent.Submit.tag)
                .padding(vertical = 16.dp)
                .height(64.dp)
                .fillMaxWidth(),
            enabled = !render.isInProgress
        ) {
            if (render.isInProgress) {
                CircularProgressIndicator(color = ApplicationTheme.colors.onBackground)
            } else {
                Text(
                    text = stringResource(id = R.string.parental_consent_action),
                    color = ApplicationTheme.colors.onBackground,
                    style = ApplicationTheme.typography.primary.button
                )
            }
        }
    }
}
