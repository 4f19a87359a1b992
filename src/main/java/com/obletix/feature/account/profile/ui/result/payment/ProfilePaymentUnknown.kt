/*
 * Shows a payment prompt as a blue gradient card with a title, a message, a full-width button and
 * a decorative banner image on its right. Tapping either the card background or the button sends
 * Event.Payment.Edit through the events callback. isInProgress is read only by the button, which
 * it disables. The banner is drawn 12dp higher than its layout slot, so it rises above the card's
 * top edge.
 */
package com.obletix.feature.account.profile.ui.result.payment

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.obletix.feature.account.profile.R
import com.obletix.feature.account.profile.domain.Event
import com.obletix.ui.theme.ApplicationTheme

@Composable
internal fun ProfilePaymentUnknown(
    modifier: Modifier,
    isInProgress: Boolean,
    events: (Event) -> Unit
) {
    // The 12dp top padding is empty space that the banner's upward offset draws into.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 12.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Clickable gradient card behind the content; the banner image sticks out above it.
        Box(
            modifier = Modifier
                .matchParentSize()
                .padding(bottom = 12.dp)
                .clip(ApplicationTheme.shapes.medium)
                .background(brush = Brush.verticalGradient(colors = listOf(Color(0xFF5585FF), Color(0xFF234FED))))
                .clickable { events(Event.Payment.Edit) }
        )
        // The Row's height is the taller of the text column and the image. With a 100dp image and
        // shorter text, the Row is 100dp. The card, inset 12dp at the bottom, covers the top 88dp.
        // The image, shifted up 12dp, is drawn from -12dp to 88dp, so its bottom lines up with the
        // card's bottom.
        Row(
            verticalAlignment = Alignment.Top,
        ) {
            // weight(1f) gives the column whatever width the image leaves. Its 12dp bottom padding
            // matches the card's bottom inset, so the text and button stay inside the card.
            Column(
                modifier = Modifier
                    .padding(start = 16.dp, end = 12.dp, bottom = 12.dp)
                    .weight(1f),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(id = R.string.feature_account_profile_payment_title),
                    modifier = Modifier.padding(top = 12.dp),
                    style = ApplicationTheme.typography.primary.h4.copy(color = ApplicationTheme.colors.onSecondary),
                )
                Text(
                    text = stringResource(id = R.string.feature_account_profile_payment_message),
                    modifier = Modifier.padding(top = 4.dp),
                    style = ApplicationTheme.typography.primary.subtitle2.copy(color = ApplicationTheme.colors.onSecondary),
                )
                // Sends the same event as tapping the card.
                Button(
                    onClick = { events(Event.Payment.Edit) },
                    modifier = Modifier
                        .padding(top = 4.dp, end = 8.dp)
                        .fillMaxWidth(),
                    enabled = !isInProgress,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = ApplicationTheme.colors.background,
                    ),
                ) {
                    Add()
                }
            }
            // offset moves only where the image is drawn, not its measured size, so the Row still
            // reserves its full height.
            Image(
                painter = painterResource(id = R.drawable.deco_payment_banner),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 8.dp)
                    .offset(y = (-12).dp)
            )
        }
    }
}
