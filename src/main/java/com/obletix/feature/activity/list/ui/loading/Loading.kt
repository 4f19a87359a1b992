/*
 * Draws a static skeleton of the activity list while data loads, with one shimmer effect laid over
 * every placeholder shape at once. The layout is fixed and takes no data: a short header bar, then
 * five identical rows, each followed by a 1dp divider, all painted in the theme's surface colour.
 */
package com.obletix.feature.activity.list.ui.loading

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.obletix.ui.theme.ApplicationTheme
import me.vponomarenko.compose.shimmer.shimmer

/**
 * The column scrolls so the skeleton's fixed height of 413dp stays reachable on short screens:
 * 48dp of vertical padding, 40dp for the header (24dp high plus 16dp below), and 5 rows of 65dp
 * each (40dp content, 24dp row padding and the 1dp divider).
 */
@Composable
fun Loading(
    modifier: Modifier = Modifier
){
    // Shimmering placeholder: a title bar followed by five skeleton rows
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 24.dp)
            .shimmer(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header bar spans 30% of the width that is left after the 16dp horizontal padding.
        Box(
            modifier = Modifier
                .padding(bottom = 16.dp)
                .height(24.dp)
                .fillMaxWidth(0.3f)
                .background(ApplicationTheme.colors.surface, RoundedCornerShape(8.dp)),
        )
        for(index in 0 until 5) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Box(
                    modifier = Modifier
                        .size(40.dp)
                        .background(ApplicationTheme.colors.surface, RoundedCornerShape(4.dp)),
                )
                // weight(1f) gives this column all the width left after the two fixed 40dp boxes,
                // so the 80% and 60% text bars scale with screen width; their 18+4+18dp stack
                // matches the 40dp leading square.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(8.dp, 0.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Box(
                        modifier = Modifier
                            .height(18.dp)
                            .fillMaxWidth(0.8f)
                            .background(ApplicationTheme.colors.surface, RoundedCornerShape(4.dp)),
                    )
                    Box(
                        modifier = Modifier
                            .padding(top = 4.dp)
                            .height(18.dp)
                            .fillMaxWidth(0.6f)
                            .background(ApplicationTheme.colors.surface, RoundedCornerShape(4.dp)),
                    )
                }
                Box(
                    modifier = Modifier
                        .width(40.dp)
                        .height(24.dp)
                        .background(ApplicationTheme.colors.surface, RoundedCornerShape(4.dp)),
                )
            }
            // The divider is a sibling of the Row inside the loop, so it follows every row,
            // including the last one.
            Box(
                modifier = Modifier
                    .height(1.dp)
                    .fillMaxWidth()
                    .background(ApplicationTheme.colors.surface)
            )
        }
    }
}
