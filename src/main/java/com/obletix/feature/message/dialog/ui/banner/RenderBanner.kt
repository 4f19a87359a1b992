/*
 * Draws a banner-style message pinned to the bottom of the screen. It shows a white card with
 * rounded top corners that loads render.url with render.headers in a web view. A notification icon
 * for render.type overlaps the card's top edge.
 */
package com.obletix.feature.message.dialog.ui.banner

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
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.obletix.feature.message.dialog.domain.Event
import com.obletix.feature.message.dialog.domain.Render
import com.obletix.feature.message.dialog.ui.NotificationIcon
import com.obletix.ui.web.Web
import com.urbanairship.messagecenter.webkit.MessageWebViewClient
import com.urbanairship.webkit.AirshipWebChromeClient

/**
 * Requires the composition's LocalContext to be an Activity, because the chrome client is built
 * from it with a hard cast that throws ClassCastException otherwise.
 */
@Composable
public fun RenderBanner(
    modifier: Modifier,
    render: Render.Banner,
    events: (Event) -> Unit
) {
    Box(
        modifier = modifier.systemBarsPadding(),
        contentAlignment = Alignment.Center
    ) {
        // Aligned BottomCenter inside the centered outer box, so the banner sits at the bottom.
        // The 24dp side and top margins keep it off the screen edges.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(start = 24.dp, end = 24.dp, top = 24.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The 28dp top padding is half the 56dp icon size, so the icon placed at the top of
            // the same box is centered on the card's top edge. Shadow and background share one
            // top-rounded shape, so the shadow follows the corners. The layout params are
            // remembered so recompositions reuse one WRAP_CONTENT object, letting the web view
            // size itself to its content.
            Web(
                modifier = Modifier
                    .padding(top = 28.dp)
                    .shadow(elevation = 24.dp, shape = RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp))
                    .background(Color.White, RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp))
                    .navigationBarsPadding()
                    .padding(16.dp),
                url = render.url,
                headers = render.headers,
                params = remember { ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) },
                webViewClient = MessageWebViewClient(),
                webChromeClient = AirshipWebChromeClient(LocalContext.current as Activity)
            )
            // Drawn after Web, so it lies above the card where the two overlap.
            NotificationIcon(
                modifier = Modifier
                    .size(56.dp)
                    .align(Alignment.TopCenter),
                type = render.type
            )
        }
    }
}
