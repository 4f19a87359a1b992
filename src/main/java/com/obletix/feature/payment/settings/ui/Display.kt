/*
 * Draws the payment settings sheet from a Render state and sends user actions back through the
 * events callback. A close icon and a header always show, and the content below them depends on
 * the Render type: a loading placeholder, or the payment section, an optional marketing section
 * and a save button. This function sends Event.Click.Close and Event.Click.Submit itself, and
 * hands the same callback to RenderPayment and RenderMarketing. Apart from the scroll position,
 * all shown content comes from the render argument.
 */
package com.obletix.feature.payment.settings.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.obletix.feature.payment.settings.R
import com.obletix.feature.payment.settings.domain.Event
import com.obletix.feature.payment.settings.domain.Render
import com.obletix.feature.payment.settings.domain.marketing.MarketingRender
import com.obletix.feature.payment.settings.ui.loading.RenderLoading
import com.obletix.feature.payment.settings.ui.marketing.RenderMarketing
import com.obletix.feature.payment.settings.ui.payment.RenderPayment
import com.obletix.ui.theme.ApplicationTheme

/**
 * The function keeps no copy of the render state, so what it shows changes only when the caller
 * passes a new Render, typically after handling an event.
 */
@Composable
fun Display(
    render: (Render),
    events: (Event) -> Unit
) {
    // Modifier order sets the sheet shape. The half-transparent colour is drawn before status bar
    // padding and the 32dp top gap, so it fills the area above the sheet. The clip and the second
    // background come after that gap, so only the sheet itself gets rounded 16dp top corners and
    // the theme background. Inner padding and navigation bar padding come last and inset only the
    // content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .imePadding()
            .verticalScroll(rememberScrollState())
            .background(ApplicationTheme.colors.onPrimary.copy(alpha = 0.5f))
            .statusBarsPadding()
            .padding(top = 32.dp)
            .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
            .background(ApplicationTheme.colors.background)
            .padding(8.dp)
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Padding is applied after clickable and clip, so the touch area and round ripple stay
        // 40dp while the glyph shrinks to 28dp (40 minus 6 on each side). A null
        // contentDescription gives it no spoken label.
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = null,
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape)
                .clickable { events(Event.Click.Close) }
                .padding(6.dp),
            tint = ApplicationTheme.colors.onBackground
        )
        Text(
            text = stringResource(R.string.feature_payment_settings_header),
            modifier = Modifier.padding(12.dp),
            style = ApplicationTheme.typography.primary.h5
        )
        // Only Loading and Success draw anything here; any other Render leaves just the close icon
        // and header.
        when (render) {
            is Render.Loading -> {
                RenderLoading(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(12.dp)
                )
            }
            is Render.Success -> {
                // Receives the same events callback, so its events reach the caller the same way
                // as the ones sent from this function.
                RenderPayment(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(12.dp, 8.dp, 12.dp, 8.dp),
                    render = render.payment,
                    events = events
                )
                // When marketing is unavailable, a 16dp spacer takes its place to keep a gap
                // before the save button.
                when (render.marketing) {
                    is MarketingRender.Available -> {
                        RenderMarketing(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(12.dp),
                            render = render.marketing,
                            events = events
                        )
                    }
                    MarketingRender.Unavailable -> {
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                }
                Spacer(modifier = Modifier.weight(1f))
                // A disabled button ignores clicks, so Submit is sent only while render.isValid is
                // true.
                Button(
                    onClick = { events(Event.Click.Submit) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(12.dp)
                        .height(56.dp),
                    enabled = render.isValid
                ) {
                    Text(text = stringResource(R.string.feature_payment_settings_save))
                }
            }
            else -> { /* Do nothing */ }
        }
    }
}
