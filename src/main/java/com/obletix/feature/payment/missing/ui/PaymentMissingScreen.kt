/*
 * Draws a bottom-sheet style prompt: a dimmed strip at the top, a rounded sheet with a close icon,
 * a centred badge with a title and an explanation, and two full-width buttons. It holds no state
 * of its own. It reads only `render.isInProgress`, which disables both buttons while it is true.
 * Every user action leaves through the `events` callback as `Event.Click.Dismiss`, `Connect` or
 * `Disable`.
 */
package com.obletix.feature.payment.missing.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.obletix.feature.payment.missing.R
import com.obletix.feature.payment.missing.domain.Event
import com.obletix.feature.payment.missing.domain.Render
import com.obletix.ui.theme.ApplicationTheme

/**
 * The caller supplies the outer `modifier`, so the caller decides how much of the screen the sheet
 * and its scrim fill.
 */
@Composable
public fun PaymentMissingScreen(
    modifier: Modifier,
    render: Render,
    events: (Event) -> Unit
) {
    // Bringing `ApplicationTheme` into scope lets the body use `colors` and `typography` without a
    // qualifier.
    with(ApplicationTheme) { 
        // Modifier order matters here. `imePadding` comes first, so the whole sheet moves above
        // the keyboard. The first `background` paints a half-transparent scrim over the status bar
        // height plus the 32dp gap. After that, `clip` and the second `background` paint only the
        // rounded sheet. If `clip` came before the first `background`, the scrim corners would be
        // rounded as well.
        Column(
            modifier = modifier
                .imePadding()
                .background(
                    color = colors.onPrimary.copy(alpha = 0.5f)
                )
                .statusBarsPadding()
                .padding(
                    top = 32.dp
                )
                .clip(
                    shape = RoundedCornerShape(
                        topStart = 16.dp,
                        topEnd = 16.dp
                    )
                )
                .background(
                    color = colors.background
                )
                .padding(
                    16.dp
                )
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // `clip` comes before `clickable`, so the press ripple is circular. `padding` comes
            // after `clickable`, so the whole 40dp circle stays tappable while the glyph draws in
            // 28dp (40 minus 6 on each side). With a null `contentDescription`, accessibility
            // services get no label for this control.
            Icon(
                modifier = Modifier
                    .size(40.dp)
                    .clip(
                        shape = CircleShape
                    )
                    .clickable(
                        onClick = { events.invoke(Event.Click.Dismiss) }
                    )
                    .padding(
                        6.dp
                    ),
                imageVector = Icons.Default.Close,
                contentDescription = null,
                tint = colors.onBackground
            )
            // `weight(1f)` gives this box all the column height left after the close icon and the
            // two buttons. That pushes the buttons to the bottom and centres the message block in
            // the gap.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The badge is a 140dp circle in a fixed colour that does not follow the
                    // theme. The icon inside is tinted with the sheet background colour, so it
                    // reads as a cut-out.
                    Box(
                        modifier = Modifier
                            .size(140.dp)
                            .background(
                                color = Color(0xFFE7005E),
                                shape = CircleShape
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_payment_missing),
                            contentDescription = null,
                            tint = colors.background
                        )
                    }
                    // The 24dp top and 12dp bottom padding separate the title from the badge above
                    // and from the explanation below.
                    Text(
                        modifier = Modifier
                            .padding(
                                top = 24.dp,
                                bottom = 12.dp
                            ),
                        text = stringResource(id = R.string.feature_payment_missing_message),
                        textAlign = TextAlign.Center,
                        style = typography.primary.h4
                    )
                    Text(
                        text = stringResource(id = R.string.feature_payment_missing_explanation),
                        textAlign = TextAlign.Center,
                        style = typography.primary.body1
                    )
                }
            }
            // While `isInProgress` is true, `enabled` is false, so repeated taps during ongoing
            // work emit no further `Connect` events.
            Button(
                modifier = Modifier
                    .padding(
                        vertical = 16.dp
                    )
                    .fillMaxWidth()
                    .height(56.dp),
                onClick = { events.invoke(Event.Click.Connect) },
                enabled = render.isInProgress.not(),
                colors = ButtonDefaults.buttonColors(
                    contentColor = colors.onBackground
                ),
            ) {
                Text(
                    text = stringResource(id = R.string.feature_payment_missing_connect),
                    style = typography.secondary.button
                )
            }
            // This button looks flat. Elevation is zero in every state, and its background matches
            // the sheet in both the enabled and disabled states, so only its text stands out. The
            // 24dp bottom padding is added on top of the navigation bar inset.
            Button(
                modifier = Modifier
                    .padding(
                        bottom = 24.dp
                    )
                    .fillMaxWidth()
                    .height(56.dp),
                onClick = { events.invoke(Event.Click.Disable) },
                enabled = render.isInProgress.not(),
                elevation = ButtonDefaults.elevation(
                    defaultElevation = 0.dp,
                    pressedElevation = 0.dp,
                    disabledElevation = 0.dp
                ),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = colors.background,
                    disabledBackgroundColor = colors.background
                )
            ) {
                Text(
                    text = stringResource(id = R.string.feature_payment_missing_disable),
                    style = typography.secondary.button
                )
            }
        }
    }
}
