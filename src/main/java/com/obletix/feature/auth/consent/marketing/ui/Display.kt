/*
 * Renders the marketing-consent screen from a Render state and turns user actions into Event
 * values passed to the events callback. The two switches show the email and phone consent flags
 * and emit Marketing events carrying the new value. The submit button emits Submit.Trigger, and it
 * is disabled and shows a spinner while render.isInProgress is true. A footer sentence is built
 * from localized pieces, then styled and annotated so that taps on the privacy or terms phrase
 * emit Navigate events. A non-null render.error is shown through Error after the main column.
 */
package com.obletix.feature.auth.consent.marketing.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.obletix.feature.auth.consent.marketing.R
import com.obletix.feature.auth.consent.marketing.domain.Event
import com.obletix.feature.auth.consent.marketing.domain.Render
import com.obletix.feature.auth.consent.marketing.ui.error.Error
import com.obletix.navigation.UiTree
import com.obletix.ui.common.BeeBackground
import com.obletix.ui.theme.ApplicationTheme

@Composable
internal fun Display(
    modifier: Modifier,
    render: Render,
    events: (Event) -> Unit
) {
    // Emitted before the column, so a stacking parent draws it underneath. It takes its own
    // fillMaxSize modifier rather than the caller's modifier.
    BeeBackground(modifier = Modifier.fillMaxSize())
    Column(
        modifier = modifier
            .testTag(tag = UiTree.MarketingConsent.tag)
            .systemBarsPadding()
            .navigationBarsPadding()
            .padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Both numbers are passed positionally as format arguments to the breadcrumbs string
        // resource.
        Text(
            text = stringResource(
                id = R.string.feature_auth_marketing_consent_breadcrumbs,
                /* formatArgs = */ 4, 4
            ),
            modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp),
            color = ApplicationTheme.colors.onSurface,
            style = ApplicationTheme.typography.alternative.body1,
        )
        // Together with the weight-5 spacer below the toggles, this splits the leftover vertical
        // space 3:5. For example, 800dp of free space puts 300dp above the title and 500dp below
        // the toggles, so the content sits above the centre.
        Spacer(modifier = Modifier.weight(weight = 3F))
        Text(
            text = stringResource(id = R.string.feature_auth_marketing_consent_title),
            style = ApplicationTheme.typography.alternative.h2
        )
        Text(
            text = stringResource(id = R.string.feature_auth_marketing_consent_marketing),
            modifier = Modifier.padding(vertical = 8.dp),
            style = ApplicationTheme.typography.alternative.body1
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1 gives the label all the row width the switch does not use, which keeps the
            // switch at the end of the row.
            Text(
                modifier = Modifier.weight(weight = 1F),
                text = stringResource(id = R.string.feature_auth_marketing_consent_email_toggle),
                style = ApplicationTheme.typography.primary.h5
            )
            // The switch keeps no state of its own. Its position comes from render, so a tap only
            // shows as a change once the emitted event leads to a new Render with the flag
            // flipped.
            Switch(
                checked = render.isEmailConsentGranted,
                onCheckedChange = { events(Event.Marketing.Email(isEnabled = it)) },
                modifier = Modifier.padding(start = 16.dp)
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier.weight(weight = 1F),
                text = stringResource(id = R.string.feature_auth_marketing_consent_phone_toggle),
                style = ApplicationTheme.typography.primary.h5
            )
            // Mirrors the email row for the phone flag. It emits Phone instead of Email.
            Switch(
                checked = render.isPhoneConsentGranted,
                onCheckedChange = { events(Event.Marketing.Phone(isEnabled = it)) },
                modifier = Modifier.padding(start = 16.dp)
            )
        }
        Spacer(modifier = Modifier.weight(weight = 5F))
        // While a submission is in progress, enabled is false, so further taps cannot emit another
        // Submit.Trigger until render clears the flag.
        Button(
            onClick = { events(Event.Submit.Trigger) },
            modifier = Modifier
                .testTag(tag = UiTree.MarketingConsent.Submit.tag)
                .padding(vertical = 16.dp)
                .height(height = 64.dp)
                .fillMaxWidth(),
            enabled = !render.isInProgress
        ) {
            // The button content switches on the same flag that disables it, so the spinner
            // appears exactly when taps are blocked.
            if (render.isInProgress) {
                CircularProgressIndicator(
                    color = ApplicationTheme.colors.onBackground
                )
            } else {
                Text(
                    text = stringResource(id = R.string.feature_auth_marketing_consent_action),
                    color = ApplicationTheme.colors.onBackground,
                    style = ApplicationTheme.typography.primary.button
                )
            }
        }
        // The string is rebuilt on each recomposition from the current resources and theme
        // colours. Its annotations are read back by the click handler below.
        val annotatedText = buildAnnotatedString {
            pushStyle(
                style = SpanStyle(
                    color = ApplicationTheme.colors.onPrimary,
                )
            )
            // The action label is the same resource the button shows, so the footer quotes the
            // button text exactly.
            val tAction = stringResource(id = R.string.feature_auth_marketing_consent_action)
            val tPrivacyPolicy =
                stringResource(id = R.string.feature_auth_marketing_consent_privacy_link)
            val tTerms = stringResource(id = R.string.feature_auth_marketing_consent_terms_link)
            // The footer template gets the three phrases as format arguments. Every range below is
            // found with indexOf, so it covers the first place each phrase appears in the
            // formatted footer. For example, an 8-character action phrase found at index 11 is
            // styled over 11 to 19.
            val tFooter = stringResource(
                id = R.string.feature_auth_marketing_consent_footer,
                tAction,
                tPrivacyPolicy,
                tTerms
            )
            append(text = tFooter)
            // The action phrase is made bold but gets no annotation, so tapping it triggers
            // nothing.
            addStyle(
                style = SpanStyle(
                    color = ApplicationTheme.colors.onSurface,
                    fontWeight = FontWeight.Bold
                ),
                start = tFooter.indexOf(tAction),
                end = tFooter.indexOf(tAction) + tAction.length
            )

            addStyle(
                style = SpanStyle(
                    color = ApplicationTheme.colors.onSurface,
                    fontWeight = FontWeight.Bold,
                    textDecoration = TextDecoration.Underline
                ),
                start = tFooter.indexOf(tPrivacyPolicy),
                end = tFooter.indexOf(tPrivacyPolicy) + tPrivacyPolicy.length
            )
            // The tag marks the range as clickable, and the annotation value tells the handler
            // which link it is. The range matches the underlined style above.
            addStringAnnotation(
                tag = "click",
                annotation = "privacy",
                start = tFooter.indexOf(tPrivacyPolicy),
                end = tFooter.indexOf(tPrivacyPolicy) + tPrivacyPolicy.length
            )

            addStyle(
                style = SpanStyle(
                    color = ApplicationTheme.colors.onSurface,
                    fontWeight = FontWeight.Bold,
                    textDecoration = TextDecoration.Underline
                ),
                start = tFooter.indexOf(tTerms),
                end = tFooter.indexOf(tTerms) + tTerms.length
            )
            // Same as the privacy annotation, with the value terms. The handler must compare
            // against these exact values.
            addStringAnnotation(
                tag = "click",
                annotation = "terms",
                start = tFooter.indexOf(tTerms),
                end = tFooter.indexOf(tTerms) + tTerms.length
            )
        }
        // The handler receives the character offset of the tap. Querying with start and end both
        // set to that offset returns only the "click" annotations whose range contains it.
        ClickableText(
            text = annotatedText,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 32.dp),
            style = ApplicationTheme.typography.alternative.caption.copy(
                textAlign = TextAlign.Center,
            )
        ) { offset ->
            annotatedText.getStringAnnotations(
                tag = "click",
                start = offset,
                end = offset
            ).forEach {
                // The annotation value decides which navigation event is sent. Taps on text
                // outside both links return no annotations and send nothing.
                if (it.item == "privacy") {
                    events(Event.Navigate.Privacy)
                } else if (it.item == "terms") {
                    events(Event.Navigate.Terms)
                }
            }
        }
    }
    // Drawn after the column, outside it, and given the same events callback, so the error view
    // can report its own actions.
    render.error?.let { Error(error = it, events = events) }
}
