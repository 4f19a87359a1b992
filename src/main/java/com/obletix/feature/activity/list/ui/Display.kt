/*
 * Draws the activity list screen: a title, then Tabs, then a body chosen by the Render subtype,
 * with a pull-to-refresh indicator drawn over the top. One pull-refresh state is shared by the
 * body's pullRefresh modifier and the indicator. That state sends Event.Refresh.Request through
 * events when the user pulls, and render.isInRefresh decides whether the spinner shows.
 */
package com.obletix.feature.activity.list.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.obletix.feature.activity.list.R
import com.obletix.feature.activity.list.domain.Event
import com.obletix.feature.activity.list.domain.Render
import com.obletix.feature.activity.list.ui.empty.Empty
import com.obletix.feature.activity.list.ui.error.Error
import com.obletix.feature.activity.list.ui.loading.Loading
import com.obletix.feature.activity.list.ui.result.Result
import com.obletix.ui.theme.ApplicationTheme

@Composable
fun Display(modifier: Modifier = Modifier, render: Render, events: (Event) -> Unit) {
    // The refreshing flag comes from render, so the spinner stays up until the model clears
    // isInRefresh, for example after Event.Refresh.Complete. It does not stop just because
    // onRefresh has returned.
    val state = rememberPullRefreshState(
        refreshing = render.isInRefresh,
        onRefresh = { events(Event.Refresh.Request) }
    )

    // The Box lets the indicator overlap the column instead of taking up layout space, and
    // statusBarsPadding keeps both below the status bar.
    Box(
        modifier = modifier
            .background(ApplicationTheme.colors.background)
            .statusBarsPadding()
    ) {
        // matchParentSize sizes the column to the Box without changing the size the Box measures
        // for itself.
        Column(
            modifier = Modifier.matchParentSize()
        ) {
            Text(
                text = stringResource(id = R.string.feature_activity_list_title),
                modifier = Modifier.padding(horizontal = 24.dp, vertical = 16.dp),
                style = ApplicationTheme.typography.primary.h1
            )
            Tabs(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                render = render,
                events = events
            )
            // Each body takes weight(1f) so it fills the height left under the title and tabs.
            // Each also carries pullRefresh(state), so the pull gesture is picked up on the
            // content. Any other Render subtype shows no body, and the screen cannot be pulled.
            when (render) {
                is Render.Loading -> {
                    Loading(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .pullRefresh(state)
                    )
                }
                is Render.Empty -> {
                    Empty(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .pullRefresh(state),
                        render = render
                    )
                }
                is Render.Error -> {
                    Error(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .pullRefresh(state),
                        render = render
                    )
                }
                is Render.Result -> {
                    Result(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .pullRefresh(state),
                        render = render
                    )
                }
                else -> Unit
            }
        }
        // The indicator is aligned to the TopCenter of the Box, so it appears over the title area
        // rather than below the tabs.
        PullRefreshIndicator(
            refreshing = render.isInRefresh,
            state = state,
            modifier = Modifier.align(Alignment.TopCenter)
        )
    }
}
