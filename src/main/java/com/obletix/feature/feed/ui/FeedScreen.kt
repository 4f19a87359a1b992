/*
 * Draws the feed screen from a single Render state: a decorative corner image, a time-of-day
 * greeting, a background panel and a swipe-to-refresh area whose content depends on the Render
 * subtype. All user actions go back through the one events callback, and a pull-to-refresh gesture
 * sends Event.Refresh.Request. The composable emits these elements side by side with no wrapping
 * layout of its own, so how they stack is set by the caller's parent layout.
 */
package com.obletix.feature.feed.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.obletix.feature.feed.R
import com.obletix.feature.feed.domain.event.Event
import com.obletix.feature.feed.domain.Render
import com.obletix.feature.feed.domain.greeting.GreetingRender
import com.obletix.feature.feed.ui.error.RenderError
import com.obletix.feature.feed.ui.loading.RenderLoading
import com.obletix.feature.feed.ui.result.RenderResult
import com.obletix.navigation.UiTree
import com.obletix.ui.firstCapital
import com.obletix.ui.theme.ApplicationTheme

@Composable
internal fun FeedScreen(
    modifier: Modifier,
    render: Render,
    events: (Event) -> Unit
) {
    // The context is needed only by firstCapital, which is called on each greeting string.
    val context = LocalContext.current

    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopEnd) {
        Image(
            painter = painterResource(id = R.drawable.deco_bee_corner),
            contentDescription = null,
            modifier = Modifier.width(100.dp)
        )
    }

    // The greeting text depends on render.greeting: Morning, Afternoon and Evening each pick their
    // own string resource before it is capitalised.
    Text(
        text = when (render.greeting) {
            GreetingRender.Morning -> stringResource(R.string.feature_feed_greeting_morning).firstCapital(
                context
            )
            GreetingRender.Afternoon -> stringResource(R.string.feature_feed_greeting_afternoon).firstCapital(
                context
            )
            GreetingRender.Evening -> stringResource(R.string.feature_feed_greeting_evening).firstCapital(
                context
            )
        },
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .padding(start = 24.dp, top = 14.dp),
        style = ApplicationTheme.typography.primary.h1.copy(
            fontSize = 30.sp,
            letterSpacing = (-0.5).sp,
            lineHeight = 34.sp
        )
    )

    // The background panel starts 160dp from the top, so the greeting and bee decoration above it
    // stay on the uncovered area.
    Box(
        modifier = Modifier
            .padding(top = 160.dp)
            .fillMaxSize()
            .background(ApplicationTheme.colors.background)
    )

    SwipeRefresh(
        state = rememberSwipeRefreshState(render.isRefreshing),
        onRefresh = remember(events) {
            { events(Event.Refresh.Request) }
        },
        modifier = modifier.testTag(UiTree.Feed.tag)
    ) {
        // Any Render subtype other than Error, Loading or Result draws nothing inside the refresh
        // area.
        when (render) {
            is Render.Error -> RenderError(modifier = Modifier.fillMaxSize(), error = render.error)
            is Render.Loading -> RenderLoading(modifier = Modifier.fillMaxSize())
            is Render.Result -> RenderResult(
                modifier = Modifier.fillMaxSize(),
                render = render,
                events = events
            )
            else -> Unit
        }
    }
}
