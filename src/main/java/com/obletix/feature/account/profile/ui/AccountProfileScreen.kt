/*
 * Builds the account profile screen as a column with a top action bar and a body chosen by the
 * current render state. The bar's back action sends Event.Exit, and the body forwards the same
 * events callback to the result view.
 */
package com.obletix.feature.account.profile.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.obletix.feature.account.profile.domain.Event
import com.obletix.feature.account.profile.domain.Render
import com.obletix.feature.account.profile.ui.loading.LoadingRender
import com.obletix.feature.account.profile.ui.result.ResultRender
import com.obletix.ui.material.ActionBar
import com.obletix.ui.material.ActionBarAction
import com.obletix.ui.theme.ApplicationTheme

/**
 * Holds no state of its own: the caller supplies the render state and receives every user event
 * through events.
 */
@Composable
internal fun AccountProfileScreen(
    modifier: Modifier,
    render: Render,
    events: (Event) -> Unit
) {
    Column(
        modifier = modifier.testTag("screen_account_profile"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ActionBar(
            modifier = Modifier.fillMaxWidth().background(ApplicationTheme.colors.background),
            title = "Profile information",
            action = ActionBarAction.Back,
            onAction = { events(Event.Exit) }
        )
        // Any state other than Loading or Result draws nothing below the action bar.
        when (render) {
            Render.Loading -> {
                // weight(1f) stretches the body over all height the column has left below the
                // action bar.
                LoadingRender(Modifier.fillMaxWidth().weight(1f))
            }

            is Render.Result -> {
                ResultRender(Modifier.fillMaxWidth().weight(1f), render, events)
            }

            else -> {}
        }
    }
}
