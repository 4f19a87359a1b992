/*
 * Renders one poll answer as a tappable text row. Its label is prefixed with its one-based
 * position, so index 0 with the label Yes reads "1. Yes".
 */
package com.obletix.feature.feed.ui.result.poll

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.obletix.feature.feed.domain.feed.FeedCard
import com.obletix.ui.theme.ApplicationTheme

/**
 * One answer of a poll card, numbered from [index]; a tap votes for it.
 */
@Composable
fun PollOption(index: Int, option: FeedCard.Poll.Option, onClick: () -> Unit) {
    // Modifier order matters here. The outer padding comes before the clip, so the 24dp side and
    // 4dp vertical margins are neither filled nor clickable. The inner 12dp padding lies inside
    // the rounded, background-filled area that takes the tap.
    Text(
        text = "${index + 1}. ${option.label}",
        style = ApplicationTheme.typography.primary.subtitle2,
        modifier = Modifier
            .padding(horizontal = 24.dp, vertical = 4.dp)
            .fillMaxWidth()
            .clip(ApplicationTheme.shapes.small)
            .background(ApplicationTheme.colors.background)
            .clickable(onClick = onClick)
            .padding(12.dp)
    )
}
