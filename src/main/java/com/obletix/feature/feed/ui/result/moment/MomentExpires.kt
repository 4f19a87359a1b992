/*
 * Shows a rounded pill holding an icon and a countdown to `date`; the label is the string returned
 * by rememberCountdownTimer, lowercased.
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
fun MomentExpires(
    modifier: Modifier = Modifier,
    date: OffsetDateTime
) {
    // Clip comes before background so the fill is cut to the 16dp rounded corners. Padding comes
    // last so the 4dp inset sits inside the tinted area.
    Row(
        modifier = modifier
            .clip(shape = RoundedCornerShape(16.dp))
            .background(color = Color(0xffe9ecff))
            .padding(4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Tint matches the text color. With a null contentDescription, accessibility services skip
        // the icon and read only the countdown text.
        Icon(
            painter = painterResource(id = R.drawable.ic_feed_moment_expires),
            tint = Color(0xff233eed),
            contentDescription = null
        )
        // The value is read during each composition, and lowercase() applies to whatever string it
        // holds at that moment.
        val time = rememberCountdownTimer(date = date).value
        // The 4dp start padding separates the text from the icon, and the text ends 4dp + 4dp =
        // 8dp from the right edge. fontSize 14.sp overrides the size in the h4 style.
        Text(
            text = time.lowercase(),
            modifier = Modifier
                .padding(start = 4.dp, end = 4.dp),
            style = ApplicationTheme.typography.primary.h4,
            fontSize = 14.sp,
            color = Color(0xff233eed),
        )
    }
}
