/*
 * Draws a loading placeholder: a column of rounded boxes filled with the theme's surface color,
 * sized and spaced like the content they stand in for. A single shimmer on the column animates
 * every box together. The caller's modifier sets the column's size, which decides where the
 * weighted spacer places the last box.
 */
package com.obletix.feature.payment.settings.ui.loading

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.obletix.ui.theme.ApplicationTheme

import me.vponomarenko.compose.shimmer.shimmer

@Composable
public fun RenderLoading(modifier: Modifier) {
    // Shimmer is added once to the caller's modifier instead of to each box, so all placeholders
    // share one animation.
    Column(
        modifier = modifier.shimmer(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Top block, 60 by 40 dp, with no top padding so it starts flush with the column.
        Box(
            modifier = Modifier
                .size(60.dp, 40.dp)
                .background(ApplicationTheme.colors.surface, ApplicationTheme.shapes.small)
        )

        // Padding comes before size, so the 16 dp gap sits outside the 20 dp box, and the box's
        // total slot is 36 dp tall.
        Box(
            modifier = Modifier
                .padding(top = 16.dp)
                .size(160.dp, 20.dp)
                .background(ApplicationTheme.colors.surface, ApplicationTheme.shapes.small)
        )

        // Full-width 42 dp bar placed 8 dp under the narrow line, forming a line-and-bar pair that
        // the next two boxes repeat.
        Box(
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth()
                .height(42.dp)
                .background(ApplicationTheme.colors.surface, ApplicationTheme.shapes.small)
        )

        Box(
            modifier = Modifier
                .padding(top = 16.dp)
                .size(160.dp, 20.dp)
                .background(ApplicationTheme.colors.surface, ApplicationTheme.shapes.small)
        )

        Box(
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth()
                .height(42.dp)
                .background(ApplicationTheme.colors.surface, ApplicationTheme.shapes.small)
        )

        // Larger full-width block, 120 dp tall.
        Box(
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth()
                .height(120.dp)
                .background(ApplicationTheme.colors.surface, ApplicationTheme.shapes.small)
        )

        // Takes whatever height is left after the fixed boxes, which pushes the final 64 dp bar to
        // the bottom when the column's height is bounded.
        Spacer(modifier = Modifier.weight(1f))

        Box(
            modifier = Modifier
                .height(64.dp)
                .fillMaxWidth()
                .background(ApplicationTheme.colors.surface, ApplicationTheme.shapes.small)
        )
    }
}
