/*
 * Draws the heading above the moments section. A large title sits over a smaller caption in the
 * theme's onPrimary colour, stacked in a column that takes the caller's modifier.
 */
package com.obletix.feature.feed.ui.result.moment

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.obletix.feature.feed.R
import com.obletix.ui.theme.ApplicationTheme

/**
 * The title of the feed's moments, with the line that explains them.
 */
@Composable
fun FeedMomentHeader(modifier: Modifier) {
    Column(modifier = modifier) {
        Text(text = stringResource(R.string.feature_feed_moment_header), style = ApplicationTheme.typography.primary.h2)
        // The caption's 8dp bottom padding leaves a gap before the first moment card.
        Text(
            text = stringResource(R.string.feature_feed_moment_subheader),
            modifier = Modifier.padding(top = 4.dp, bottom = 8.dp),
            color = ApplicationTheme.colors.onPrimary,
            style = ApplicationTheme.typography.primary.caption
        )
    }
}
