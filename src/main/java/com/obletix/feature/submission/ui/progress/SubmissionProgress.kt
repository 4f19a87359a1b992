/*
 * Draws conversation progress as a horizontal bar. A primary-coloured completed segment and a
 * surface-coloured remaining segment share the width by weight. When total is zero or negative, it
 * shows the same shimmering placeholder as the loading composable.
 */
package com.obletix.feature.submission.ui.progress

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.obletix.feature.submission.domain.conversation.ConversationProgress
import com.obletix.ui.theme.ApplicationTheme
import me.vponomarenko.compose.shimmer.shimmer

@Composable
internal fun SubmissionProgress(
    modifier: Modifier,
    progress: ConversationProgress
) = when(progress.total > 0) {
    // Weights split the width in proportion: completed 3 of total 10 gives segments weighted 3 and
    // 7, so 30% and 70% of the row.
    true -> Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Compose rejects a zero weight, so an empty segment is skipped rather than given weight
        // 0.
        if(progress.completed > 0) {
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(progress.completed.toFloat())
                    .background(ApplicationTheme.colors.primary)
            )
        }
        // If completed equals or exceeds total, this is skipped and the completed segment alone
        // fills the row.
        if(progress.total > progress.completed) {
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight((progress.total - progress.completed).toFloat())
                    .background(ApplicationTheme.colors.surface)
            )
        }
    }
    // No total known yet: show a shimmering placeholder bar
    false -> Row(
        modifier = modifier
            .shimmer(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(ApplicationTheme.colors.surface)
        )
    }
}
