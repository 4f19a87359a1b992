/*
 * Draws a full-screen summary page with a title, a message and one confirm button, all styled from
 * ApplicationTheme. The caller passes a Render state and an events callback, and the screen reads
 * only render.isInProgress and sends only Event.Confirm back. While work is in progress the button
 * is disabled and shows a spinner instead of its label, so further taps send no Confirm until a
 * new Render clears the flag.
 */
package com.obletix.feature.legal.privacy.summary.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.google.accompanist.insets.navigationBarsPadding
import com.obletix.feature.legal.privacy.summary.R
import com.obletix.feature.legal.privacy.summary.domain.Event
import com.obletix.feature.legal.privacy.summary.domain.Render
import com.obletix.ui.theme.ApplicationTheme

/**
 * Holds no state of its own, so the spinner and the enabled flag change only when the caller
 * passes a new Render.
 */
@Composable
internal fun LegalPrivacySummaryScreen(
    render: Render,
    events: (Event) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ApplicationTheme.colors.background)
            .padding(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The 1f and 2f weights split the height left over after the button: with 600dp spare, the
        // title box gets 200dp with its text at the bottom and the message box gets 400dp with its
        // text at the top, so both texts meet near the one-third line.
        Box(modifier = Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.BottomCenter) {
            Text(
                text = stringResource(R.string.feature_legal_privacy_summary_title),
                textAlign = TextAlign.Center,
                style = ApplicationTheme.typography.primary.h4,
            )
        }

        Box(modifier = Modifier.weight(2f).fillMaxWidth().padding(top = 24.dp), contentAlignment = Alignment.TopCenter) {
            Text(
                text = stringResource(R.string.feature_legal_privacy_summary_message),
                textAlign = TextAlign.Center,
                style = ApplicationTheme.typography.primary.body1,
            )
        }

        // navigationBarsPadding adds the navigation bar inset under the button, on top of the
        // column's 32dp bottom padding.
        Button(
            onClick = {
                events(Event.Confirm)
            },
            modifier = Modifier
                .navigationBarsPadding()
                .height(48.dp)
                .fillMaxWidth(),
            enabled = !render.isInProgress
        ) {
            // This tests the same flag as enabled, so the spinner shows exactly while clicks are
            // blocked, and its 28dp size fits inside the 48dp button height.
            if (render.isInProgress) {
                CircularProgressIndicator(
                    modifier = Modifier.width(28.dp).height(28.dp),
                    strokeWidth = 3.dp,
                    color = ApplicationTheme.colors.onBackground
                )
            } else {
                Text(
                    text = stringResource(R.string.feature_legal_privacy_summary_action),
                    color = ApplicationTheme.colors.onBackground,
                    style = ApplicationTheme.typography.primary.button
                )
            }
        }
    }
}
