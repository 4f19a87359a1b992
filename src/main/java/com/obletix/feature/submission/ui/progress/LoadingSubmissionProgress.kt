/*
 * Draws the placeholder for submission progress while it loads: one surface-coloured box filling
 * the row, with the shimmer modifier animating across the whole row.
 */
package com.obletix.feature.submission.ui.progress

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.obletix.ui.theme.ApplicationTheme
import me.vponomarenko.compose.shimmer.shimmer

@Composable
internal fun LoadingSubmissionProgress(
    modifier: Modifier
) = Row(
    modifier = modifier
        .shimmer(),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.Top,
) {
    // The box fills the size the caller's modifier gives the row, so the shimmer covers the full
    // bar area.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ApplicationTheme.colors.surface)
    )
}
