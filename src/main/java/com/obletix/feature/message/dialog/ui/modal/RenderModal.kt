/*
 * Draws a modal message: a translucent scrim over the whole area with a white, fully rounded card
 * in its center. The card loads render.url with render.headers in a web view, and a notification
 * icon for render.type overlaps its top edge.
 */
package com.obletix.feature.message.dialog.ui.modal

import android.app.Activity
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.obletix.feature.message.dialog.domain.Event
import com.obletix.feature.message.dialog.domain.Render
import com.obletix.feature.message.dialog.ui.NotificationIcon
import com.obletix.ui.theme.ApplicationTheme
import com.obletix.ui.web.Web
import com.urbanairship.messagecenter.webkit.MessageWebViewClient
import com.urbanairship.webkit.AirshipWebChromeClient

/**
 * Requires LocalContext to be an Activity; the hard cast used for the chrome client throws
 * ClassCastException otherwise.
 */
@Composable
public fun RenderModal(
    modifier: Modifier,
    render: Render.Modal,
    events: (Event) -> Unit
) {
    // The scrim uses the theme's onBackground color at 80% opacity. It is applied before the bar
    // paddings, so it also covers the areas behind the system bars.
    Box(
        modifier = modifier
            .background(ApplicationTheme.colors.onBackground.copy(alpha = 0.8f))
            .systemBarsPadding()
            .navigationBarsPadding(),
        contentAlignment = Alignment.Center
    ) {
        // 24dp padding on every side keeps the centered card away from the scrim edges.
        Box(
            modifier = Modifier.padding(24.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // clip comes before background so the white fill takes the 16dp rounded shape. The
            // 28dp top offset is half the 56dp icon, which centers the icon on the card's top
            // edge. The remembered WRAP_CONTENT params let the web view size itself to its
            // content.
            Web(
                modifier = Modifier
                    .padding(top = 28.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .background(Color.White)
                    .padding(16.dp),
                url = render.url,
                headers = render.headers,
                params = remember { ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) },
                webViewClient = MessageWebViewClient(),
                webChromeClient = AirshipWebChromeClient(LocalContext.current as Activity)
            )
            // Drawn last, so it stays above the card where the two overlap.
            NotificationIcon(
                modifier = Modifier
                    .size(56.dp)
                    .align(Alignment.TopCenter),
                type = render.type
            )
        }
    }
}
