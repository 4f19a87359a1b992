/*
 * Lays out a card in the surface colour with the referral code, the formatted reward when isPayout
 * is true, and a row of three text buttons. isInProgress disables all three buttons at once.
 */
package com.obletix.ui.referral

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.obletix.payment.Payout
import com.obletix.ui.payout.getFormattedText
import com.obletix.ui.theme.ApplicationTheme

/**
 * The user's referral code with the reward that a referral pays (when there is one), and the
 * actions to copy the code, learn more and invite someone.
 */
@Composable
fun ReferralCard(
    modifier: Modifier = Modifier,
    isInProgress: Boolean,
    code: String,
    payout: Payout,
    onCopy: () -> Unit,
    onMoreInfo: () -> Unit,
    onInvite: () -> Unit
) {
    Column(modifier = modifier.background(ApplicationTheme.colors.surface, RoundedCornerShape(8.dp)).padding(16.dp)) {
        Text(text = code, style = ApplicationTheme.typography.primary.h5)
        // When isPayout is false, the reward line is left out entirely rather than blanked, so the
        // card gets shorter.
        if (payout.isPayout) Text(text = payout.getFormattedText(), style = ApplicationTheme.typography.primary.subtitle1)
        Row {
            // Each button only calls its lambda; copying, showing more info and inviting are left
            // to the caller.
            TextButton(onClick = onCopy, enabled = !isInProgress) { Text(text = "Copy") }
            TextButton(onClick = onMoreInfo, enabled = !isInProgress) { Text(text = "More info") }
            TextButton(onClick = onInvite, enabled = !isInProgress) { Text(text = "Invite") }
        }
    }
}
