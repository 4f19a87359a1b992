/*
 * Draws one rounded, tappable chip for a single feed filter, whose look depends entirely on the
 * caller's isActive flag. The chip holds no state of its own, and the tap goes straight to the
 * caller's onClick. The when block picks the content: the All filter gets only a text label. Each
 * of the six other listed filters gets its own icon plus a localized label. Any other FeedFilter
 * value lands in the else branch and shows just the empty padded background.
 */
package com.obletix.feature.feed.ui.result.filter

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.obletix.feature.feed.R
import com.obletix.feature.feed.domain.feed.FeedFilter
import com.obletix.ui.theme.ApplicationTheme

/**
 * The caller must pass isActive and onClick for each filter. The modifier it passes comes first in
 * the chain, so its size or spacing wraps the clip, fill and padding set below.
 */
@Composable
fun FeedFilterChip(
    modifier: Modifier = Modifier,
    filter: FeedFilter,
    isActive: Boolean,
    onClick: () -> Unit
) {
    // This local is used only for the background; the icon tints read ApplicationTheme.colors
    // again on their own.
    val colors = ApplicationTheme.colors
    // The clip comes before background, so the fill is rounded at 16.dp. The clickable comes
    // before padding, so the whole padded area takes taps, and its ripple is clipped to the
    // rounded shape.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(16.dp))
            .background(color = if (isActive) colors.primary else colors.surface)
            .clickable(onClick = onClick)
            .padding(horizontal = 8.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The order of branches does not matter because each one matches a single exact value. The
        // else branch means a value without its own branch still compiles and renders, just with
        // no content.
        when (filter) {
            // All has no icon, so this chip is shorter in width than the others.
            FeedFilter.All -> {
                Text(
                    text = stringResource(R.string.feature_feed_filter_all),
                    style = ApplicationTheme.typography.primary.overline
                )
            }
            FeedFilter.NewToday -> {
                // In this chip, active means an onBackground tint and inactive means a fixed color
                // literal. Every icon branch below repeats the same rule, so changing it means
                // editing all six. The null contentDescription leaves the Text beside it as the
                // only label accessibility services read.
                Icon(
                    painter = painterResource(id = R.drawable.ic_feed_filter_new_today),
                    tint = if (isActive) ApplicationTheme.colors.onBackground else Color(0xFF787671),
                    contentDescription = null
                )
                Text(
                    text = stringResource(R.string.feature_feed_filter_new_today),
                    style = ApplicationTheme.typography.primary.overline
                )
            }
            FeedFilter.Quick -> {
                Icon(
                    painter = painterResource(id = R.drawable.ic_feed_filter_quick),
                    tint = if (isActive) ApplicationTheme.colors.onBackground else Color(0xFF787671),
                    contentDescription = null
                )
                Text(
                    text = stringResource(R.string.feature_feed_filter_quick),
                    style = ApplicationTheme.typography.primary.overline
                )
            }
            FeedFilter.NoMedia -> {
                Icon(
                    painter = painterResource(id = R.drawable.ic_feed_filter_no_media),
                    tint = if (isActive) ApplicationTheme.colors.onBackground else Color(0xFF787671),
                    contentDescription = null
                )
                Text(
                    text = stringResource(R.string.feature_feed_filter_no_media),
                    style = ApplicationTheme.typography.primary.overline
                )
            }
            FeedFilter.LowQuota -> {
                Icon(
                    painter = painterResource(id = R.drawable.ic_feed_filter_low_quota),
                    tint = if (isActive) ApplicationTheme.colors.onBackground else Color(0xFF787671),
                    contentDescription = null
                )
                Text(
                    text = stringResource(R.string.feature_feed_filter_low_quota),
                    style = ApplicationTheme.typography.primary.overline
                )
            }
            FeedFilter.Partners -> {
                Icon(
                    painter = painterResource(id = R.drawable.ic_feed_filter_partners),
                    tint = if (isActive) ApplicationTheme.colors.onBackground else Color(0xFF787671),
                    contentDescription = null
                )
                Text(
                    text = stringResource(R.string.feature_feed_filter_partners),
                    style = ApplicationTheme.typography.primary.overline
                )
            }
            FeedFilter.Cooldown -> {
                Icon(
                    painter = painterResource(id = R.drawable.ic_feed_filter_cooldown),
                    tint = if (isActive) ApplicationTheme.colors.onBackground else Color(0xFF787671),
                    contentDescription = null
                )
                Text(
                    text = stringResource(R.string.feature_feed_filter_cooldown),
                    style = ApplicationTheme.typography.primary.overline
                )
            }
            else -> {}
        }
    }
}
