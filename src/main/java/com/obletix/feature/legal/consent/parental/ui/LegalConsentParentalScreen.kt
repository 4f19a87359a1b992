/*
 * Draws the parental consent screen from a Render snapshot and reports the single user action back
 * through the events callback. The screen holds no state of its own: the caller turns
 * Event.Confirm.Request into new Render values. Their isInProgress flag disables the button and
 * swaps its label for a spinner, and their error text is shown once as a long toast.
 */
package com.obletix.feature.legal.consent.parental.ui

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.obletix.feature.legal.consent.parental.R
import com.obletix.feature.legal.consent.parental.domain.Event
import com.obletix.feature.legal.consent.parental.domain.Render
import com.obletix.ui.theme.ApplicationTheme

/**
 * Content is laid out top-down: the message area first, then the full-width confirm button placed
 * beneath it by the weight on the box below.
 */
@Composable
fun LegalConsentParentalScreen(
    render: Render,
    events: (Event) -> Unit
) = Column(
    modifier = Modifier
        .fillMaxSize()
        .background(ApplicationTheme.colors.background)
        .padding(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 32.dp),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
) {
    // A weight of 1.0 gives this box all the height the button leaves free, so the message is
    // centred in that space and the button stays at the bottom.
    Box(
        modifier = Modifier
            .weight(1.0f)
            .fillMaxWidth()
            .padding(top = 24.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(id = R.string.feature_legal_consent_parental_message),
            textAlign = TextAlign.Center,
            style = ApplicationTheme.typography.primary.body1
        )
    }

    // Action
    Button(
        onClick = { events(Event.Confirm.Request) },
        modifier = Modifier
            .navigationBarsPadding()
            .height(48.dp)
            .fillMaxWidth(),
        enabled = !render.isInProgress
    ) {
        // The button is disabled whenever this branch runs, so another tap cannot send a second
        // confirm request while one is pending.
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
                text = stringResource(id = R.string.feature_legal_consent_parental_action),
                color = ApplicationTheme.colors.onBackground,
                style = ApplicationTheme.typography.primary.button
            )
        }
    }

    // Error
    val context = LocalContext.current
    // Keyed on the error text, so the toast appears once per new value; a later Render carrying
    // the same string does not restart the effect, and null or blank text shows nothing.
    LaunchedEffect(render.error) {
        if (render.error != null && render.error.isNotBlank()) {
            Toast
                .makeText(context, render.error, Toast.LENGTH_LONG)
                .show()
        }
    }
}
