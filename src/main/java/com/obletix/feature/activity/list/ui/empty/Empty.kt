/*
 * Shows the activity list's empty state as an icon, a title and a message, each chosen by the tab
 * carried in `Render.Empty`. A padded, scrollable `Box` holds a `Column` that stacks the three
 * elements and centers them horizontally. Colors are fixed literals, while text styles come from
 * `ApplicationTheme` typography.
 */
package com.obletix.feature.activity.list.ui.empty

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.obletix.feature.activity.list.R
import com.obletix.feature.activity.list.domain.Render
import com.obletix.feature.activity.list.domain.Tab
import com.obletix.ui.theme.ApplicationTheme

@Composable
public fun Empty(
    modifier: Modifier = Modifier,
    render: Render.Empty
) {
    // Because `verticalScroll` comes before `height`, the modifiers after it get unbounded height,
    // so `IntrinsicSize.Max` sizes the box to its content plus the 24 dp padding, and that content
    // scrolls when it is taller than the screen.
    Box(
        modifier = modifier
            .verticalScroll(state = rememberScrollState())
            .height(
                intrinsicSize = IntrinsicSize.Max
            )
            .padding(
                all = 24.dp
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // `Alignment.Center` on the `Column` overrides the `Box`'s `TopStart` default for this
        // single child.
        Column(
            modifier = Modifier.align(
                alignment = Alignment.Center
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The icon is purely decorative, so its content description is null and the title text
            // carries the meaning.
            Icon(
                painter = painterResource(
                    id = when (render.tab) {
                        // Each `when` over `render.tab` must stay exhaustive, so a new `Tab` value
                        // needs a branch in all three `when` blocks here.
                        Tab.History -> R.drawable.ic_history_empty
                        Tab.Payments -> R.drawable.ic_payments_empty
                    }
                ),
                contentDescription = null,
                tint = Color(0xFFD6D4D1)
            )
            // The title and message each have 8 dp of vertical padding, which leaves 16 dp (8 + 8)
            // between the two texts.
            Text(
                text = stringResource(
                    id = when (render.tab) {
                        Tab.History -> R.string.feature_activity_list_history_empty_title
                        Tab.Payments -> R.string.feature_activity_list_payments_empty_title
                    }
                ),
                modifier = Modifier.padding(
                    vertical = 8.dp
                ),
                color = Color(0xFF918F8A),
                textAlign = TextAlign.Center,
                style = ApplicationTheme.typography.primary.subtitle1
            )
            // The message shares the title's color and centering, but uses `body1` rather than
            // `subtitle1` so it reads as secondary text.
            Text(
                text = stringResource(
                    id = when (render.tab) {
                        Tab.History -> R.string.feature_activity_list_history_empty_message
                        Tab.Payments -> R.string.feature_activity_list_payments_empty_message
                    }
                ),
                modifier = Modifier.padding(
                    vertical = 8.dp
                ),
                color = Color(0xFF918F8A),
                textAlign = TextAlign.Center,
                style = ApplicationTheme.typography.primary.body1
            )
        }
    }
}
