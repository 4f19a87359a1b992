/*
 * Renders a consent screen with a centered message holding two tappable links and a full-width
 * button pinned to the bottom. The message is one formatted string resource, split around the link
 * texts into an annotated string whose link spans carry a "destination" tag. Taps on a link send
 * Event.Navigate.Terms or Event.Navigate.Privacy, and the button sends Event.Navigate.Next. Render
 * is read only for isInProgress, which disables the button and swaps its label for a spinner.
 */
package com.obletix.feature.legal.privacy.terms.ui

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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.obletix.feature.legal.privacy.terms.R
import com.obletix.feature.legal.privacy.terms.domain.Event
import com.obletix.feature.legal.privacy.terms.domain.Render
import com.obletix.ui.theme.ApplicationTheme

/**
 * Keeps no app state of its own: every user action leaves through events, so the caller decides
 * navigation.
 */
@Composable
fun LegalPrivacyTermsScreen(
    render: Render,
    events: (Event) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ApplicationTheme.colors.background)
            .padding(start = 24.dp, end = 24.dp, top = 16.dp, bottom = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) gives this box all height left over after the button, so the button stays at
        // the bottom while the text centers in the remaining space.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // The message resource takes terms and privacy as format arguments, and the slicing
            // below assumes the formatted text contains terms first and privacy after it; indexOf
            // finds the first occurrence of each.
            val text = buildAnnotatedString {
                val terms = stringResource(id = R.string.feature_legal_privacy_terms_terms_and_conditions)
                val privacy = stringResource(id = R.string.feature_legal_privacy_terms_privacy_policy)
                val message = stringResource(id = R.string.feature_legal_privacy_terms_message, terms, privacy)

                append(message.substring(0, message.indexOf(terms)))

                // The annotation covers only what is appended before pop(), so just the terms text
                // is tappable; onClick reads the value back by this tag.
                pushStringAnnotation(tag = "destination", annotation = "terms")
                withStyle(SpanStyle(color = Color.Blue, fontWeight = FontWeight.Bold)) {
                    append(terms)
                }
                pop()

                // The gap between the two links, e.g. "Accept Terms and Privacy." with terms at 7
                // (length 5) and privacy at 17 gives substring(12, 17) = " and ".
                append(message.substring(message.indexOf(terms) + terms.length, message.indexOf(privacy)))

                pushStringAnnotation(tag = "destination", annotation = "privacy")
                withStyle(SpanStyle(color = Color.Blue, fontWeight = FontWeight.Bold)) {
                    append(privacy)
                }
                pop()

                // Everything after the privacy link, such as the closing period.
                append(message.substring(message.indexOf(privacy) + privacy.length))
            }
            // verticalScroll lets a long translated message scroll inside the weighted box instead
            // of pushing the button off screen.
            ClickableText(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                text = text,
                style = ApplicationTheme.typography.primary.body1.copy(textAlign = TextAlign.Center),
                onClick = { position ->
                    when (text.getStringAnnotations("destination", position, position).firstOrNull()?.item) {
                        "terms" -> events(Event.Navigate.Terms)
                        "privacy" -> events(Event.Navigate.Privacy)
                    }
                }
            )
        }
        // navigationBarsPadding keeps the button clear of the system navigation bar.
        Button(
            modifier = Modifier
                .navigationBarsPadding()
                .height(48.dp)
                .fillMaxWidth(),
            enabled = !render.isInProgress(),
            onClick = {
                events(Event.Navigate.Next)
            }
        ) {
            if (render.isInProgress()) {
                // The 28dp spinner fits inside the 48dp button, so the button keeps its height
                // when the label is swapped out.
                CircularProgressIndicator(
                    modifier = Modifier
                        .width(28.dp)
                        .height(28.dp),
                    color = ApplicationTheme.colors.onBackground,
                    strokeWidth = 3.dp
                )
            } else {
                Text(
                    text = stringResource(id = R.string.feature_legal_privacy_terms_action),
                    color = ApplicationTheme.colors.onBackground,
                    style = ApplicationTheme.typography.primary.button
                )
            }
        }
    }
}
