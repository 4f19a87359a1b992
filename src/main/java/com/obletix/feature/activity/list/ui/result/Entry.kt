/*
 * Draws one activity row. The row shows a thumbnail loaded by Coil from item.image, then the title
 * and a localized status label, and, when the payout is flagged as one, the formatted payout at
 * the end. An outer Box stacks a 1 dp divider at its bottom edge under the Row. The item's status
 * picks the label text, its color and the style of the payout text.
 */
package com.obletix.feature.activity.list.ui.result

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import coil.request.ImageRequest

import com.obletix.feature.activity.list.domain.UserActivityCard as UserActivity
import com.obletix.feature.activity.list.domain.UserActivityStatus
import com.obletix.feature.activity.list.R
import com.obletix.ui.payout.getFormattedText
import com.obletix.ui.theme.ApplicationTheme

@Composable
fun Entry(
    modifier: Modifier = Modifier,
    item: UserActivity
) = Box(
    modifier = modifier,
    contentAlignment = Alignment.TopStart
) {
    // Declared first so the Row draws over it; aligned to BottomStart, it takes no space in the
    // Row, and the Row's 12 dp vertical padding keeps content clear of it.
    Box(
        modifier = Modifier
            .align(Alignment.BottomStart)
            .fillMaxWidth()
            .height(1.dp)
            .background(color = Color(0xFFE9E7E2))
    )

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The painter is remembered across recompositions and uses the ImageLoader provided
        // through LocalImageLoader, not one built here.
        val painter = rememberImagePainter(
            imageLoader = LocalImageLoader.current,
            request = ImageRequest.Builder(LocalContext.current)
                .data(item.image)
                .build()
        )

        // With no content description, the image is treated as decorative. Background comes before
        // clip, so the surface color fills the full 40 dp square and only the image itself gets 4
        // dp rounded corners.
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier
                .size(40.dp)
                .background(ApplicationTheme.colors.surface)
                .clip(RoundedCornerShape(4.dp)),
            contentScale = ContentScale.Crop
        )

        // weight(1f) gives the column whatever width the image and payout text leave, so a long
        // title is cut short instead of pushing the payout out of the row.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 16.dp)
        ) {
            // One line with no wrapping, so overflow ends in an ellipsis.
            Text(
                text = item.title,
                style = ApplicationTheme.typography.primary.subtitle2,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1
            )

            // This when is an expression with no else, so it must cover every status; any new
            // status needs a string resource mapped here to compile.
            val type = stringResource(id = when (item.status) {
                UserActivityStatus.Submitted -> R.string.feature_activity_list_status_submitted
                UserActivityStatus.Approved -> R.string.feature_activity_list_status_approved
                UserActivityStatus.Rejected -> R.string.feature_activity_list_status_rejected
                UserActivityStatus.Paid -> R.string.feature_activity_list_status_paid
                UserActivityStatus.Unknown -> R.string.feature_activity_list_status_unknown
            })
            // Only Rejected gets its own color; every other status shares one muted color.
            Text(
                text = type,
                style = ApplicationTheme.typography.primary.caption,
                color = Color(if (item.status == UserActivityStatus.Rejected) 0xFFD01B1B else 0xFF787878),
                modifier = Modifier.padding(top = 4.dp)
            )
        }

        // When isPayout is false, nothing is drawn after the column.
        if (item.payout.isPayout) {
            // Paid shows the amount in the theme's secondary color at h4 size. Any other status,
            // for example Approved, shows the same text in a fixed muted color at subtitle2 size
            // with 4 dp top padding.
            if (item.status == UserActivityStatus.Paid) {
                Text(
                    text = item.payout.getFormattedText(),
                    color = ApplicationTheme.colors.secondary,
                    style = ApplicationTheme.typography.primary.h4
                )
            } else {
                Text(
                    text = item.payout.getFormattedText(),
                    color = Color(0xFF918F8A),
                    style = ApplicationTheme.typography.primary.subtitle2,
                    modifier = Modifier.padding(top = 4.dp)
                )
            }
        }
    }
}
