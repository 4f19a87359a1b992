/*
 * Draws the same pill layout as MomentExpires with the unlocks icon, its own colors and wider side
 * padding, labelled with the lowercased countdown to `date`.
 */
package com.obletix.feature.feed.ui.result.moment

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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.obletix.feature.feed.R
import com.obletix.ui.feed.rememberCountdownTimer
import com.obletix.ui.theme.ApplicationTheme

import java.time.OffsetDateTime

@Composable
fun MomentUnlocks(
    modifier: Modifier = Modifier,
    date: OffsetDateTime
) {
    // Clipping before background rounds the fill to 16dp. The padding is 8dp at the sides, against
    // 4dp in MomentExpires, and keeps 4dp at the top and bottom.
    Row(
        modifier = modifier
            .clip(shape = RoundedCornerShape(16.dp))
            .background(color = Color(0xffe9e7e2))
            .padding(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Tint matches the text color. The null description leaves the text as the only label that
        // screen readers announce.
        Icon(
            painter = painterResource(id = R.drawable.ic_feed_moment_unlocks),
            tint = Color(0xff2b2b2b),
            contentDescription = null
        )
        // The current value of rememberCountdownTimer's result is read on each composition, then
        // lowercased for display.
        val time = rememberCountdownTimer(date = date).value
        // The text ends 4dp + 8dp = 12dp from the pill's right edge. fontSize 14.sp replaces the
        // h4 style's size.
        Text(
            text = time.lowercase(),
            modifier = Modifier
                .padding(start = 4.dp, end = 4.dp),
            style = ApplicationTheme.typography.primary.h4,
            fontSize = 14.sp,
            color = Color(0xff2b2b2b),
        )
    }
}
