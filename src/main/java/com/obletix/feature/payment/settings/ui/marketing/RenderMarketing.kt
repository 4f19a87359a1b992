/*
 * Draws the newsletter opt-in section of the payment settings from a MarketingRender.Available
 * snapshot and reports every user action through the events callback instead of changing any state
 * itself. A gradient card with a switch turns enrollment on or off. Only while enrolled does a row
 * appear for choosing a separate address, and only while that is chosen does an email field
 * appear. Any toggle shows its new position only once the caller recomposes with an updated
 * render.
 */
package com.obletix.feature.payment.settings.ui.marketing

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.obletix.feature.payment.settings.R
import com.obletix.feature.payment.settings.domain.Event
import com.obletix.feature.marketing.email.domain.email.EmailState
import com.obletix.feature.payment.settings.domain.marketing.MarketingRender
import com.obletix.ui.theme.ApplicationTheme

/**
 * The modifier argument applies only to the outer Column, and each inner element builds its own
 * modifier chain from a fresh Modifier.
 */
@Composable
internal fun RenderMarketing(
    modifier: Modifier,
    render: MarketingRender.Available,
    events: (Event) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Clip comes before background so the gradient has rounded corners. Clickable comes after
        // padding, so taps on the padding band do not register. A tap sends the negation of the
        // current flag, so tapping while isEnabled is true sends Enable(false).
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(Color(0xFF5585FF), Color(0xFF234FED))
                    ),
                )
                .padding(start = 8.dp, end = 16.dp, top = 16.dp, bottom = 16.dp)
                .clickable { events(Event.Marketing.Modify.Enable(!render.isEnabled)) },
            contentAlignment = Alignment.TopStart
        ) {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The switch passes its new checked value straight through, while the card
                // computes !render.isEnabled, so both paths produce the same event.
                Switch(checked = render.isEnabled, onCheckedChange = { events(Event.Marketing.Modify.Enable(it)) })
                Column(
                    modifier = Modifier.padding(start = 8.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(id = R.string.feature_payment_settings_newsletter_header),
                        color = ApplicationTheme.colors.onSecondary,
                        style = ApplicationTheme.typography.primary.h5
                    )
                    Text(
                        text = stringResource(id = R.string.feature_payment_settings_newsletter_description),
                        color = ApplicationTheme.colors.onSecondary,
                        style = ApplicationTheme.typography.primary.subtitle1
                    )
                }
            }
        }
        // The email rows are composed only while enrolled. Turning enrollment off removes the text
        // field together with its remembered text.
        if (render.isEnabled) {
            // Here clickable comes before padding, so the tappable area includes the 8 dp above
            // and the 4 dp below the content. The 2 dp clip rounds the touch feedback.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(2.dp))
                    .clickable { events(Event.Marketing.Modify.SetDifferent(!render.isDifferent)) }
                    .padding(top = 8.dp, bottom = 4.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Both branches are 20 dp circles, filled with a check when isDifferent is true
                // and outlined when it is false, so the label keeps the same position in either
                // state.
                if (render.isDifferent) {
                    Box(
                        modifier = Modifier
                            .size(20.dp)
                            .clip(CircleShape)
                            .background(color = Color(0xFF233EED), shape = CircleShape),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            imageVector = Icons.Default.Check,
                            modifier = Modifier.size(16.dp),
                            contentDescription = null,
                            tint = ApplicationTheme.colors.onSecondary
                        )
                    }
                } else {
                    Box(
                        modifier = Modifier
                            .size(20.dp)
                            .clip(CircleShape)
                            .border(width = 1.dp, color = Color(0xFFD6D4D1), shape = CircleShape)
                    )
                }
                Text(
                    modifier = Modifier.padding(start = 8.dp),
                    text = stringResource(id = R.string.feature_payment_settings_newsletter_provide_email),
                    style = ApplicationTheme.typography.primary.subtitle1
                )
            }
            if (render.isDifferent) {
                // The text is held locally so typing shows at once. It is re-seeded whenever
                // render.email changes, and a null email gives an empty field. For example, typing
                // "a" sets the state to "a" and sends Email("a"). If the next render carries an
                // email of "a", the state is recreated with the same text.
                val state = remember(render.email) { mutableStateOf(render.email.email ?: "") }
                // Both the error flag and the trailing icon read render.email rather than the
                // local text, so validity reflects the caller's last EmailState and not keystrokes
                // it has not yet processed.
                OutlinedTextField(
                    modifier = Modifier.fillMaxWidth(),
                    value = state.value,
                    singleLine = true,
                    label = {
                        Text(text = stringResource(id = R.string.feature_payment_settings_newsletter_email_hint))
                    },
                    isError = render.email is EmailState.Invalid,
                    trailingIcon = {
                        if (render.email is EmailState.Invalid) {
                            // For any state other than Invalid, the trailing slot stays empty.
                            Icon(
                                painter = painterResource(id = R.drawable.ic_account_error),
                                contentDescription = null
                            )
                        }
                    },
                    onValueChange = {
                        state.value = it
                        events(Event.Marketing.Modify.Email(it))
                    })
            }
        }
    }
}
