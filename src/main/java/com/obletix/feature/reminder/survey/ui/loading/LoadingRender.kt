/*
 * Draws a loading skeleton: a centered column of surface-colored rounded blocks under one shared
 * shimmer, standing in for content that has not arrived yet.
 */
package com.obletix.feature.reminder.survey.ui.loading

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.obletix.ui.theme.ApplicationTheme
import me.vponomarenko.compose.shimmer.shimmer

/**
 * The caller's modifier sets the outer size and placement; nothing here reads state, so the layout
 * stays fixed apart from the shimmer animation.
 */
@Composable
fun LoadingRender(modifier: Modifier) {
    // Shimmer is applied once on the column, so every block inside animates together rather than
    // each running its own effect.
    Column(
        modifier = modifier.shimmer(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Title-like bar, 24dp tall and 60% of the column's width, centered by the column's
        // horizontal alignment.
        Box(
            modifier = Modifier
                .height(24.dp)
                .fillMaxWidth(0.6f)
                .background(
                    color = ApplicationTheme.colors.surface,
                    shape = ApplicationTheme.shapes.medium
                )
        )

        // The 24dp padding on every side also spaces this row from the blocks above and below.
        Row(
            modifier = Modifier.padding(24.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ){
            // Row weights total 0.3*3 + 0.05*2 = 1.0, so each block gets 30% of the row's inner
            // width and each spacer 5%; a 300dp inner width gives 90dp blocks with 15dp gaps.
            Box(
                modifier = Modifier
                    .height(40.dp)
                    .weight(0.3f)
                    .background(
                        color = ApplicationTheme.colors.surface,
                        shape = ApplicationTheme.shapes.medium
                    )
            )

            Spacer(Modifier.weight(0.05f))

            Box(
                modifier = Modifier
                    .height(40.dp)
                    .weight(0.3f)
                    .background(
                        color = ApplicationTheme.colors.surface,
                        shape = ApplicationTheme.shapes.medium
                    )
            )

            Spacer(Modifier.weight(0.05f))

            Box(
                modifier = Modifier
                    .height(40.dp)
                    .weight(0.3f)
                    .background(
                        color = ApplicationTheme.colors.surface,
                        shape = ApplicationTheme.shapes.medium
                    )
            )
        }

        // Larger body block, 120dp tall at 80% width.
        Box(
            modifier = Modifier
                .height(120.dp)
                .fillMaxWidth(0.8f)
                .background(
                    color = ApplicationTheme.colors.surface,
                    shape = ApplicationTheme.shapes.medium
                )
        )

        // Padding comes before background, so the 16dp top and 24dp bottom margins stay unpainted
        // and only a 56dp-tall, 90%-wide area is colored.
        Box(
            modifier = Modifier
                .padding(top = 16.dp, bottom = 24.dp)
                .height(56.dp)
                .fillMaxWidth(0.9f)
                .background(
                    color = ApplicationTheme.colors.surface,
                    shape = ApplicationTheme.shapes.medium
                )
        )
    }
}
