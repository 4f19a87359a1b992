/*
 * Draws the history tab as a horizontally padded lazy column with one entry per activity.
 */
package com.obletix.feature.activity.list.ui.result.history

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.obletix.feature.activity.list.domain.Render
import com.obletix.feature.activity.list.ui.result.Entry

/**
 * Every activity, newest first, one row each.
 */
@Composable
fun History(
    modifier: Modifier = Modifier,
    render: Render.Result.History
) {
    LazyColumn(modifier = modifier.padding(horizontal = 16.dp)) {
        // The list is sorted again on every recomposition. Keying rows by id lets Compose keep
        // each row's state when new activity shifts the order.
        items(render.activity.sortedByDescending { it.created }, key = { it.id }) { item ->
            Entry(item = item)
        }
    }
}
