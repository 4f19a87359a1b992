/*
 * Draws the payments tab. Cards without a payout are dropped, the rest are grouped by status, and
 * each non-empty group is listed under its header in the fixed order of the labels map.
 */
package com.obletix.feature.activity.list.ui.result.payments

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.obletix.feature.activity.list.R
import com.obletix.feature.activity.list.domain.Render
import com.obletix.feature.activity.list.domain.UserActivityStatus
import com.obletix.feature.activity.list.ui.result.Entry
import com.obletix.feature.activity.list.ui.result.Header

/**
 * The activities with a payout, under a header for each payment status that has any.
 */
@Composable
fun Payments(
    modifier: Modifier = Modifier,
    render: Render.Result.Payments
) {
    // groupBy keeps each card's original order within its status group.
    val sections = render.activity
        .filter { it.payout.isPayout }
        .groupBy { it.status }
    // mapOf keeps insertion order, so sections always appear as Submitted, Approved, Paid. A card
    // whose status is not a key here is never shown.
    val labels = mapOf(
        UserActivityStatus.Submitted to stringResource(R.string.feature_activity_list_status_submitted),
        UserActivityStatus.Approved to stringResource(R.string.feature_activity_list_status_approved),
        UserActivityStatus.Paid to stringResource(R.string.feature_activity_list_status_paid)
    )
    LazyColumn(modifier = modifier.padding(horizontal = 16.dp)) {
        labels.forEach { (status, label) ->
            val cards = sections[status].orEmpty()
            // A status with no cards gets no header, so empty sections never appear.
            if (cards.isNotEmpty()) {
                // Headers are keyed by status name and rows by card id. All keys in one LazyColumn
                // must be unique, so these must not collide.
                item(key = status.name) { Header(label = label) }
                items(cards, key = { it.id }) { item -> Entry(item = item) }
            }
        }
    }
}
