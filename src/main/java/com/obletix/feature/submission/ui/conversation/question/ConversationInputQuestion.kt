/*
 * Draws one chat-style question row: an optional avatar on the left, then a surface-coloured
 * bubble. Inside the bubble, the caller's content slot sits above the caller's input slot. Both
 * slots share one width.
 */
package com.obletix.feature.submission.ui.conversation.question

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.obletix.ui.theme.ApplicationTheme

@Composable
public fun ConversationInputQuestion(
    modifier: Modifier = Modifier,
    isAvatarVisible: Boolean,
    content: @Composable () -> Unit,
    input: @Composable () -> Unit
) {

    // Bottom alignment keeps the avatar level with the bubble's bottom edge, next to its sharp 2dp
    // bottom-start corner.
    Row(
        modifier = modifier.padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Bottom
    ) {
        if(isAvatarVisible)
            ConversationAvatar(modifier = Modifier.padding(start = 16.dp))

        // With no avatar, the bubble's start inset grows from 8dp to 56dp, so the bubble does not
        // sit flush with the row's start.
        Box(
            modifier =
            Modifier.padding(
                end = 24.dp,
                start = if (isAvatarVisible) 8.dp else 56.dp,
            )
                .background(
                    color = ApplicationTheme.colors.surface,
                    shape = RoundedCornerShape(
                        topStart = 12.dp,
                        topEnd = 12.dp,
                        bottomStart = 2.dp,
                        bottomEnd = 12.dp,
                    )
                )
        ) {
            // IntrinsicSize.Max sizes the column to its widest child's maximum intrinsic width.
            // The fillMaxWidth boxes below then stretch to that width, not to the full space the
            // bubble offers.
            Column(modifier = Modifier.width(IntrinsicSize.Max)) {
                Box(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp)) {
                    content()
                }
                // The background-coloured box with a surface-coloured border makes the input look
                // inset inside the bubble. Its 12dp bottom-end rounding matches the bubble's
                // corner.
                Box(Modifier.fillMaxWidth()
                    .background(color = ApplicationTheme.colors.background)
                    .border(
                        width = 1.0.dp,
                        color = ApplicationTheme.colors.surface,
                        shape = RoundedCornerShape(bottomEnd = 12.dp),
                    )) {
                    input()

                }
            }

        }
    }
}
