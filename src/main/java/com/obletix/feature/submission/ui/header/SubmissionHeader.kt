/*
 * Draws a one-line header row with a close icon at the start and the title filling the rest of the
 * width. Tapping the icon sends Event.Navigation.Exit through the events callback; the title is
 * display-only.
 */
package com.obletix.feature.submission.ui.header

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.obletix.feature.submission.domain.Event
import com.obletix.ui.theme.ApplicationTheme

@Composable
fun SubmissionHeader(
    modifier: Modifier,
    title: String,
    events: (Event) -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Modifier order sets the sizes: a 56dp square clipped to a circle, then 4dp padding
        // before clickable, so the touch and ripple area is the inner 48dp circle. The 12dp
        // padding after it leaves 24dp for the glyph.
        Icon(
            imageVector = Icons.Outlined.Close,
            contentDescription = null,
            modifier = Modifier
                .width(56.dp)
                .height(56.dp)
                .clip(CircleShape)
                .padding(all = 4.dp)
                .clickable { events(Event.Navigation.Exit) }
                .padding(all = 12.dp)
        )
        // weight(1f) takes the width left after the 56dp icon. The 64dp end padding offsets that
        // icon, so the centred text sits near the middle of the whole row. Long titles are cut to
        // one line with an ellipsis.
        Text(
            text = title,
            modifier = Modifier
                .weight(weight = 1f)
                .padding(end = 64.dp),
            style = ApplicationTheme.typography.primary.h5,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}
