/*
 * Draws an uppercased text badge in the background color at 14sp on a secondary-colored small
 * shape; FeedCardImage places it at the top-left when unlocks is set.
 */
package com.obletix.ui.feed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obletix.ui.R
import com.obletix.ui.theme.ApplicationTheme
import java.util.Locale

@Composable
fun UnlocksMoreBadge(
    modifier: Modifier = Modifier
) {
    // The outer 12dp padding matches the quota label's margin in FeedCardImage. The background
    // comes before the 6dp by 3dp padding, so that inner space is colored. Locale.ROOT keeps the
    // uppercasing the same on every device locale.
    Text(
        text = stringResource(id = R.string.feed_survey_unlocks_badge).uppercase(Locale.ROOT),
        style = ApplicationTheme.typography.primary.caption.copy(color = ApplicationTheme.colors.background, fontSize = 14.sp),
        modifier = modifier.padding(12.dp).background(ApplicationTheme.colors.secondary, shape = ApplicationTheme.shapes.small)
            .padding(horizontal = 6.dp, vertical = 3.dp)
    )
}
