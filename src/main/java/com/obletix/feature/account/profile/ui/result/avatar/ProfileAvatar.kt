/*
 * Draws a profile header: a full-size backdrop with a circular 80 dp avatar and a one-line name
 * row stacked on top. The outer Box paints its children in order, so the Column is drawn over the
 * backdrop. Whether a photo exists is decided by a non-blank url, and the same test picks both the
 * backdrop and the avatar. Taps become Event values sent to the caller's events callback: the
 * avatar sends Event.Avatar.Edit and the name row sends Event.Name.Edit.
 */
package com.obletix.feature.account.profile.ui.result.avatar

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.rememberImagePainter
import coil.transform.BlurTransformation
import com.obletix.feature.account.profile.R
import com.obletix.feature.account.profile.domain.Event
import com.obletix.ui.theme.ApplicationTheme

@Composable
fun ProfileAvatar(
    modifier: Modifier = Modifier,
    url: String? = null,
    firstName: String? = null,
    lastName: String? = null,
    events: (Event) -> Unit
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        when {
            // A null, empty or whitespace-only url counts as no photo. The Column below repeats
            // this exact test, so the backdrop and the avatar circle always agree.
            url.isNullOrBlank().not() -> {
                Image(
                    modifier = Modifier.fillMaxSize(),
                    painter = rememberImagePainter(url) {
                        // Only this backdrop copy is blurred; the avatar further down loads the
                        // same url with an empty builder, so it stays sharp.
                        transformations(
                            BlurTransformation(LocalContext.current)
                        )
                    },
                    contentScale = ContentScale.Crop,
                    contentDescription = null
                )
                // This overlay darkens the blurred photo. Its color is ARGB with alpha byte 0x99,
                // which is 153 of 255, so the scrim is about 60% opaque.
                Box(modifier = Modifier.fillMaxSize().background(Color(0x99_2B_2B_2B)))
            }
            else -> {
                // Without a photo the backdrop is a flat gray fill and no image is requested.
                Box(modifier = Modifier.fillMaxSize().background(Color.Gray))
            }
        }
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            when {
                url.isNullOrBlank().not() -> {
                    // Keying remember on events keeps the same lambda across recompositions and
                    // makes a new one only when the caller passes a different callback.
                    val onClick = remember(events) { { events(Event.Avatar.Edit) }}
                    Image(
                        modifier = Modifier
                            .size(80.dp)
                            .clip(CircleShape)
                            .clickable(onClick = onClick)
                            .border(2.dp, ApplicationTheme.colors.background, CircleShape),
                        painter = rememberImagePainter(url) {},
                        contentScale = ContentScale.Crop,
                        contentDescription = null
                    )
                }
                else -> {
                    // The empty surface-colored circle is still clickable, so a user without a
                    // photo can also send Event.Avatar.Edit.
                    val onClick = remember(events) { { events(Event.Avatar.Edit) }}
                    Box(
                        modifier = Modifier
                            .size(80.dp)
                            .clip(CircleShape)
                            .clickable(onClick = onClick)
                            .background(ApplicationTheme.colors.surface)
                            .border(2.dp, ApplicationTheme.colors.background, CircleShape)
                    )
                }
            }
            // The whole row, text and icon together, is a single tap target for Event.Name.Edit.
            val onClick = remember(events) { { events(Event.Name.Edit) }}
            Row(
                modifier = Modifier
                    .padding(start = 24.dp, end = 24.dp, top = 8.dp)
                    .clickable(onClick = onClick),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // Nulls are dropped first, then blank parts. For example, "Ann" with "  " gives
                // "Ann", "Ann" with "Lee" gives "Ann Lee", and two null or blank parts give an
                // empty string, which is replaced by the placeholder string resource.
                val name = listOfNotNull(firstName, lastName)
                    .filter { it.isBlank().not() }
                    .joinToString(separator = " ").ifEmpty { stringResource(R.string.feature_account_profile_name_placeholder) }
                // One line with no soft wrap and an ellipsis means a long name is cut off at the
                // end instead of making the header taller.
                Text(
                    text = name,
                    style = ApplicationTheme.typography.primary.h4,
                    color = ApplicationTheme.colors.background,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    softWrap = false
                )
                Icon(
                    modifier = Modifier.padding(start = 8.dp),
                    painter = painterResource(R.drawable.ic_edit),
                    tint = ApplicationTheme.colors.background,
                    contentDescription = null
                )
            }
        }
    }
}
