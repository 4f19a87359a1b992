/*
 * Sends a Render.Result to the History or Payments composable and passes the caller's modifier
 * through unchanged.
 */
package com.obletix.feature.activity.list.ui.result

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.obletix.feature.activity.list.domain.Render
import com.obletix.feature.activity.list.ui.result.history.History
import com.obletix.feature.activity.list.ui.result.payments.Payments

@Composable
fun Result(
    modifier: Modifier = Modifier,
    render: Render.Result
) {
    // The is checks smart-cast render, so each branch gets its narrowed subtype.
    when (render) {
        is Render.Result.History -> History(modifier = modifier, render = render)
        is Render.Result.Payments -> Payments(modifier = modifier, render = render)
    }
}
