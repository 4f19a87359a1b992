/*
 * Draws the privacy intro screen from a Render state and reports the user's only action through
 * the events callback as Event.NavigateNext. The screen is a full-height column holding a title, a
 * message and a bottom button, and render.isInProgress switches the button between its label and a
 * spinner.
 */
package com.obletix.feature.legal.privacy.intro.ui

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
import com.obletix.feature.legal.privacy.intro.R
import com.obletix.feature.legal.privacy.intro.domain.Event
import com.obletix.feature.legal.privacy.intro.domain.Render
import com.obletix.ui.theme.ApplicationTheme

@Composable
internal fun LegalPrivacyIntroScreen(
    render: Render,
    events: (event: Event) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                color = ApplicationTheme.colors.background
            )
            .padding(
                start = 24.dp,
                end = 24.dp,
                top = 16.dp,
                bottom = 32.dp
            ),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        // Weights 1 and 2 split the height the button leaves free, so the title gets one third,
        // pinned to its bottom edge, and the message gets two thirds, pinned to its top; the two
        // texts meet near the one-third line with the message's 24dp top padding between them.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            contentAlignment = Alignment.BottomCenter
        ) {
            Text(
                text = stringResource(R.string.feature_legal_privacy_intro_title),
                textAlign = TextAlign.Center,
                style = ApplicationTheme.typography.primary.h4
            )
        }
        Box(
            modifier = Modifier
                .weight(2f)
                .fillMaxWidth()
                .padding(top = 24.dp),
            contentAlignment = Alignment.TopCenter
        ) {
            Text(
                text = stringResource(R.string.feature_legal_privacy_intro_message),
                textAlign = TextAlign.Center,
                style = ApplicationTheme.typography.primary.body1
            )
        }
        // navigationBarsPadding adds the system navigation bar inset below the button so the fixed
        // 48dp height is not drawn under that bar.
        Button(
            modifier = Modifier
                .navigationBarsPadding()
                .height(48.dp)
                .fillMaxWidth(),
            onClick = {
                events(Event.NavigateNext)
            },
            enabled = !render.isInProgress
        ) {
            // The 28dp spinner takes the label's place and fits inside the 48dp button, so the
            // button's height stays the same while loading.
            if (render.isInProgress) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .width(28.dp)
                        .height(28.dp),
                    color = ApplicationTheme.colors.onBackground,
                    strokeWidth = 3.dp
                )
            } else {
                Text(
                    text = stringResource(R.string.feature_legal_privacy_intro_action),
                    color = ApplicationTheme.colors.onBackground,
                    style = ApplicationTheme.typography.primary.button
                )
            }

        }
    }

}
