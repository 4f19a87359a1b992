/*
 * Draws a skeleton placeholder for the message details screen while content is loading: a large
 * block, three text-like bars and a bottom bar, all in the theme surface colour over the theme
 * background. The shimmer modifier sits on the enclosing column, so every placeholder inside it
 * animates together. The caller's modifier sizes the outer box, and the column fills whatever
 * space that box gets.
 */
package com.obletix.feature.message.details.ui.loading

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.obletix.ui.theme.ApplicationTheme

import me.vponomarenko.compose.shimmer.shimmer

@Composable
fun RenderLoading(modifier: Modifier) {
    // The outer box carries the caller's modifier and the background colour, so the area around
    // the inset padding is still painted.
    Box(modifier.background(ApplicationTheme.colors.background), contentAlignment = Alignment.TopStart) {
        // Padding of 24dp is added on top of the navigation and system bar insets, which keeps the
        // placeholders clear of the bars. Shimmer is applied last in the chain so it covers all
        // children.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(24.dp)
                .navigationBarsPadding()
                .systemBarsPadding()
                .shimmer(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The 200dp block stands in for the main content area.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(200.dp)
                    .background(ApplicationTheme.colors.surface, ApplicationTheme.shapes.small)
            )
            // Padding comes before height, so each bar takes 12 + 20 = 32dp of space, and its
            // background fills only the inner 20dp. Widths of 80%, 95% and 65% make the bars look
            // like uneven lines of text.
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.8f)
                    .padding(top = 12.dp)
                    .height(20.dp)
                    .background(ApplicationTheme.colors.surface, ApplicationTheme.shapes.small)
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.95f)
                    .padding(top = 12.dp)
                    .height(20.dp)
                    .background(ApplicationTheme.colors.surface, ApplicationTheme.shapes.small)
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.65f)
                    .padding(top = 12.dp)
                    .height(20.dp)
                    .background(ApplicationTheme.colors.surface, ApplicationTheme.shapes.small)
            )
            // The weighted spacer takes all leftover column height, which pushes the final 48dp
            // bar to the bottom of the padded area.
            Spacer(Modifier.weight(1f))
            // The full-width 48dp bar at the bottom is a placeholder for a button-sized element.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .background(ApplicationTheme.colors.surface, ApplicationTheme.shapes.small)
            )
        }
    }
}
