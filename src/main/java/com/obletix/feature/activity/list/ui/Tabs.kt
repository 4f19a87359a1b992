/*
 * Draws a two-tab header for history and payments, highlights the tab that matches render.tab, and
 * reports taps as SelectTab events through the events callback. Nothing is held locally: a tap
 * only sends an event, so the highlight moves only after the caller passes in a Render with the
 * new tab. A 1dp divider spans the full width under both tabs. Each tab column stacks a label, a
 * 12dp gap and a 3dp slot that holds either an indicator bar or an empty spacer.
 */
package com.obletix.feature.activity.list.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.obletix.feature.activity.list.R
import com.obletix.feature.activity.list.domain.Event
import com.obletix.feature.activity.list.domain.Render
import com.obletix.feature.activity.list.domain.Tab
import com.obletix.ui.theme.ApplicationTheme

@Composable
internal fun Tabs(
    modifier: Modifier = Modifier,
    render: Render,
    events: (Event) -> Unit
) {
    // The Row is the tallest child, so it sets this Box's height, and the divider aligned to
    // BottomStart sits along the bottom edge of that height.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // This divider is declared before the Row, so the Row is drawn over it and the selected
        // tab's 3dp bar covers the 1dp line beneath it.
        Box(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .fillMaxWidth()
                .height(1.dp)
                .background(
                    color = Color(0xFFE9E7E2)
                )
        )
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // IntrinsicSize.Min sizes the column to its content's minimum intrinsic width, so the
            // indicator's fillMaxWidth matches the label instead of stretching across the Row.
            Column(
                modifier = Modifier
                    .width(IntrinsicSize.Min)
                    .clickable { events(Event.SelectTab(Tab.History)) },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Selection sets both the color and the weight: the theme's onSurface color with
                // bold for the selected tab, and a fixed color with normal weight for the other.
                Text(
                    text = stringResource(R.string.feature_activity_list_history),
                    color = if (render.tab == Tab.History) {
                        ApplicationTheme.colors.onSurface
                    } else {
                        Color(0xFF918F8A)
                    },
                    fontWeight = if (render.tab == Tab.History) FontWeight.Bold else FontWeight.Normal,
                    style = ApplicationTheme.typography.primary.subtitle2
                )
                Spacer(modifier = Modifier.height(12.dp))
                if (render.tab == Tab.History) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(3.dp)
                            .background(
                                color = Color(0xFF2B2B2B)
                            )
                    )
                } else {
                    // The unselected tab keeps an empty 3dp slot so both columns stay the same
                    // height and the labels do not shift when the selection changes.
                    Spacer(modifier = Modifier.height(3.dp))
                }
            }
            Spacer(modifier = Modifier.width(16.dp))
            // This column repeats the history column with Tab.Payments, so any change to one
            // column's layout or styling has to be made in the other too.
            Column(
                modifier = Modifier
                    .width(IntrinsicSize.Min)
                    .clickable { events(Event.SelectTab(Tab.Payments)) },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.feature_activity_list_payments),
                    color = if (render.tab == Tab.Payments) {
                        ApplicationTheme.colors.onSurface
                    } else {
                        Color(0xFF918F8A)
                    },
                    fontWeight = if (render.tab == Tab.Payments) FontWeight.Bold else FontWeight.Normal,
                    style = ApplicationTheme.typography.primary.subtitle2
                )
                Spacer(modifier = Modifier.height(12.dp))
                if (render.tab == Tab.Payments) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(3.dp)
                            .background(
                                color = Color(0xFF2B2B2B)
                            )
                    )
                } else {
                    Spacer(modifier = Modifier.height(3.dp))
                }
            }
        }
    }
}
