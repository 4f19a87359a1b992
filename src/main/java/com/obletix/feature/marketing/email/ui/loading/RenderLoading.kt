/*
 * Draws a grey skeleton of the email screen while its content loads. A single Column stacks seven
 * rounded bars, and the shimmer modifier on the Column animates them together rather than each bar
 * on its own. Each bar is a Box with a fixed height and a width given as a fraction of the
 * Column's width, so the layout scales with the caller's modifier. The caller supplies size and
 * outer padding through modifier.
 */
package com.obletix.feature.marketing.email.ui.loading

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.obletix.ui.theme.ApplicationTheme

import me.vponomarenko.compose.shimmer.shimmer

@Composable
internal fun RenderLoading(
    modifier: Modifier
) {
    // The shimmer is applied after the caller's modifier, so it covers exactly the area the caller
    // gives the Column.
    Column(
        modifier = modifier
            .shimmer(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Padding comes before height and background, so the top gap stays unpainted: this bar
        // takes 12dp of space plus a 20dp painted strip, 32dp in all.
        Box(
            modifier = Modifier
                .fillMaxWidth(0.5f)
                .padding(top = 12.dp)
                .height(20.dp)
                .background(
                    color = ApplicationTheme.colors.surface,
                    shape = ApplicationTheme.shapes.small
                )
        )

        // The 0.95 and 0.4 widths give two lines of uneven length, so they read as a short
        // paragraph instead of a solid block.
        Box(
            modifier = Modifier
                .fillMaxWidth(0.95f)
                .padding(top = 24.dp)
                .height(16.dp)
                .background(
                    color = ApplicationTheme.colors.surface,
                    shape = ApplicationTheme.shapes.small
                )
        )

        Box(
            modifier = Modifier
                .fillMaxWidth(0.4f)
                .padding(top = 4.dp)
                .height(16.dp)
                .background(
                    color = ApplicationTheme.colors.surface,
                    shape = ApplicationTheme.shapes.small
                )
        )

        Box(
            modifier = Modifier
                .fillMaxWidth(0.8f)
                .padding(top = 20.dp)
                .height(16.dp)
                .background(
                    color = ApplicationTheme.colors.surface,
                    shape = ApplicationTheme.shapes.small
                )
        )

        Box(
            modifier = Modifier
                .fillMaxWidth(0.3f)
                .padding(top = 24.dp)
                .height(14.dp)
                .background(
                    color = ApplicationTheme.colors.surface,
                    shape = ApplicationTheme.shapes.small
                )
        )

        // With no fraction, fillMaxWidth uses the full Column width, and the 42dp height makes
        // this a taller field-sized block.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp)
                .height(42.dp)
                .background(
                    color = ApplicationTheme.colors.surface,
                    shape = ApplicationTheme.shapes.small
                )
        )

        // The 56dp height matches the submit Button in RenderResult.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp)
                .height(56.dp)
                .background(
                    color = ApplicationTheme.colors.surface,
                    shape = ApplicationTheme.shapes.small
                )
        )
    }
}
