/*
 * Shows the email form for a Render.Result: a header, a message, an email field and a submit
 * button. The text the user types is kept in local state so the field updates at once, and each
 * change is also sent upward as Event.Modify. The EmailState in render decides how the field and
 * button look: Invalid marks the field with an error icon, and only Valid enables the button,
 * which sends Event.Click.Submit.
 */
package com.obletix.feature.marketing.email.ui.result

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.obletix.feature.marketing.email.R
import com.obletix.feature.marketing.email.domain.Event
import com.obletix.feature.marketing.email.domain.Render
import com.obletix.feature.marketing.email.domain.email.EmailState
import com.obletix.ui.theme.ApplicationTheme

@Composable
internal fun RenderResult(
    modifier: Modifier,
    render: Render.Result,
    events: (Event) -> Unit
) {
    Column(
        modifier = modifier
            .padding(bottom = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.feature_marketing_email_header),
            style = ApplicationTheme.typography.primary.h5
        )
        Text(
            text = stringResource(R.string.feature_marketing_email_message),
            modifier = Modifier.padding(top = 24.dp, bottom = 24.dp),
            style = ApplicationTheme.typography.primary.body1
        )

        // The local state is re-created whenever render.email changes, so the field resets to that
        // state's address, or to an empty string when it is null. Between such changes, the user's
        // typing stays in this state.
        val email = remember(render.email) { mutableStateOf(render.email.email ?: "") }
        OutlinedTextField(
            value = email.value,
            onValueChange = remember(email, events) {
                { value: String ->
                    email.value = value
                    // The local value is set before the event is sent, so the field shows the new
                    // text without waiting for a new render.
                    events(Event.Modify(value))
                }
            },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(text = "Email") },
            trailingIcon = {
                if (render.email is EmailState.Invalid) {
                    // The icon has no content description, so the error is signalled to the field
                    // through isError below.
                    Icon(
                        painter = painterResource(R.drawable.ic_email_error),
                        contentDescription = null
                    )
                }
            },
            isError = render.email is EmailState.Invalid,
            singleLine = true
        )
        // Any EmailState other than Valid, Invalid included, leaves the button disabled.
        Button(
            modifier = Modifier
                .padding(top = 40.dp)
                .fillMaxWidth()
                .height(56.dp),
            enabled = render.email is EmailState.Valid,
            onClick = remember(events) { { events(Event.Click.Submit) } },
            content = {
                Text(text = stringResource(R.string.feature_marketing_email_button))
            }
        )
    }
}
