/*
 * Draws a small rounded pill that holds an unlock icon and a countdown label for the given date.
 * The label is whatever rememberCountdownTimer currently yields for that date, lowercased. The
 * caller places the pill through the modifier, as the locked card does over its image.
 */
package com.obletix.feature.feed.ui.result.locked

import androidx.compose.foundation.background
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obletix.feature.feed.R
import com.obletix.ui.feed.rememberCountdownTimer
import com.obletix.ui.theme.ApplicationTheme
import java.time.OffsetDateTime
import java.util.Locale

@Composable
internal fun SurveyUnlocks(
    modifier: Modifier = Modifier,
    date: OffsetDateTime
) {
    // Locale.ROOT makes the lowercasing independent of the device locale's casing rules, such as
    // the Turkish dotted and dotless i.
    val text = rememberCountdownTimer(date).value.lowercase(Locale.ROOT)

    // The caller's modifier comes first, so its alignment and padding sit outside the pill. Clip
    // before background gives the 4dp rounded corners, and the inner padding is 4dp top and bottom
    // and 8dp at the sides.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(4.dp))
            .background(ApplicationTheme.colors.onSurface)
            .padding(
                top = 4.dp,
                bottom = 4.dp,
                start = 8.dp,
                end = 8.dp
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The icon and the text are both tinted with the background colour on an onSurface fill,
        // which inverts the usual contrast.
        Icon(
            painter = painterResource(R.drawable.ic_feed_moment_unlocks),
            contentDescription = null,
            tint = ApplicationTheme.colors.background
        )
        // The explicit 14.sp fontSize takes precedence over the size set by the caption style.
        Text(
            text = text,
            color = ApplicationTheme.colors.background,
            style = ApplicationTheme.typography.primary.caption,
            modifier = Modifier.padding(start = 4.dp, end = 4.dp),
            fontSize = 14.sp
        )
    }
}
