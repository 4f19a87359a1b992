/*
 * Renders the action area for a barcode conversation input. While the caller reports work in
 * progress it shows only a progress bar. Otherwise it shows a tappable barcode action and, for
 * optional inputs, a divider and a skip action. Each action sends an event through the callback,
 * tagged with the input's id. Nothing is remembered here, so the caller's isInProgress alone picks
 * the branch.
 */
package com.obletix.feature.submission.ui.input.media

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.obletix.feature.submission.R
import com.obletix.feature.submission.domain.Event
import com.obletix.feature.submission.domain.conversation.ConversationInput
import com.obletix.ui.theme.ApplicationTheme

@Composable
fun BarcodeInput(
    input: ConversationInput.Barcode,
    isInProgress: Boolean,
    events: (Event) -> Unit
) {
    // Max intrinsic width makes the column as wide as its widest child, so the full-width boxes
    // and the divider share that width and line up.
    Column(
        modifier = Modifier
            .width(IntrinsicSize.Max),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // While in progress, neither action is composed, so no tap can send another GetBarcode or
        // Skip until the caller clears the flag.
        if (isInProgress) {
            val progressVertical = 24.dp
            val progressHorizontal = 16.dp
            val modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = progressHorizontal, vertical = progressVertical)
            LinearProgressIndicator(
                modifier = modifier
            )
        } else {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { events(Event.Input.Media.GetBarcode(input.id)) }
                    .padding(horizontal = 24.dp, vertical = 12.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(R.string.feature_submission_input_barcode_camera),
                    style = ApplicationTheme.typography.primary.body2.copy(
                        color = Color(0xFF233EED)
                    )
                )
            }
            // Skip is offered only when the input is not mandatory; a mandatory input shows the
            // barcode action alone.
            if (!input.isMandatory) {
                Divider(color = ApplicationTheme.colors.surface)
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { events(Event.Input.Skip(input.id)) }
                        .padding(horizontal = 24.dp, vertical = 12.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(R.string.feature_submission_input_barcode_skip),
                        style = ApplicationTheme.typography.primary.body2.copy(
                            color = Color(0xFF233EED)
                        )
                    )
                }
            }
        }
    }
}
