/*
 * Shows a loaded message as a top bar with a back control and a fixed title, above a web view that
 * loads the message URL with the given headers. The web view uses the Airship message web view
 * client and Airship chrome client. Tapping back sends Event.Exit to the caller-supplied callback.
 * The composable emits no other events.
 */
package com.obletix.feature.message.details.ui.message

import android.app.Activity

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ChevronLeft
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.obletix.feature.message.details.R
import com.obletix.feature.message.details.domain.Event
import com.obletix.feature.message.details.domain.Render
import com.obletix.ui.theme.ApplicationTheme
import com.obletix.ui.web.Web

import com.urbanairship.messagecenter.webkit.MessageWebViewClient
import com.urbanairship.webkit.AirshipWebChromeClient

/**
 * Render.Message supplies the URL and headers for the web view. The chrome client casts
 * LocalContext.current to Activity, so this must be composed where the context is an Activity, or
 * the cast throws.
 */
@Composable
fun RenderMessage(modifier: Modifier, render: Render.Message, events: (Event) -> Unit) {
    // The Scaffold passes its content padding into the Web modifier, which keeps the page below
    // the top bar.
    Scaffold(
        modifier = modifier.statusBarsPadding(),
        topBar = {
            TopAppBar(
                backgroundColor = ApplicationTheme.colors.background,
            ) {
                // The modifier order sets up three nested areas. The icon fills a 56dp square, the
                // circular click ripple covers the 48dp inside the 4dp outer padding, and the
                // glyph gets the 24dp left after the inner 12dp padding.
                Icon(
                    imageVector = Icons.Outlined.ChevronLeft,
                    contentDescription = null,
                    modifier = Modifier
                        .width(56.dp)
                        .height(56.dp)
                        .clip(CircleShape)
                        .padding(4.dp)
                        .clickable { events(Event.Exit) }
                        .padding(12.dp)
                )
                // The title takes the remaining width. Its 64dp end padding roughly mirrors the
                // icon's space on the left, so the centred single line sits near the middle of the
                // bar and ends in an ellipsis when too long.
                Text(
                    text = stringResource(id = R.string.feature_message_details_title),
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 64.dp),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = ApplicationTheme.typography.primary.h5
                )
            }
        },
        content = { padding ->
            Web(
                url = render.url,
                headers = render.headers,
                webViewClient = MessageWebViewClient(),
                webChromeClient = AirshipWebChromeClient(LocalContext.current as Activity),
                modifier = modifier.padding(padding)
            )
        }
    )
}
