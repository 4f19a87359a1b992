/*
 * Draws one incoming conversation message: an optional avatar followed by a themed speech bubble
 * whose body comes from the caller's content lambda. The caller decides per message whether the
 * avatar shows, and the bubble's start inset changes with that choice so a bubble without an
 * avatar is still indented.
 */
package com.obletix.feature.submission.ui.conversation.question

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.obletix.ui.theme.ApplicationTheme

@Composable
internal fun ConversationQuestion(
    modifier: Modifier = Modifier,
    isAvatarVisible: Boolean,
    content: @Composable () -> Unit
) {
    // Bottom alignment keeps the avatar level with the bubble's lower edge, beside its small 2dp
    // corner, however tall the content grows.
    Row(
        modifier = modifier.padding(top = 4.dp, bottom = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Bottom
    ) {
        if (isAvatarVisible) {
            ConversationAvatar(
                modifier = Modifier
                    .padding(start = 16.dp)
            )
        }

        // Padding placed before background acts as an outer margin, and padding placed after it
        // insets the content inside the bubble. With the avatar hidden, the 56dp start inset takes
        // the place of the avatar's 16dp padding plus the 8dp gap.
        Box(
            modifier = Modifier
                .padding(
                    start = if (isAvatarVisible) 8.dp else 56.dp,
                    end = 24.dp
                )
                .background(
                    color = ApplicationTheme.colors.surface,
                    shape = RoundedCornerShape(
                        topStart = 12.dp,
                        topEnd = 12.dp,
                        bottomStart = 2.dp,
                        bottomEnd = 12.dp
                    )
                )
                .padding(start = 12.dp, top = 8.dp, end = 12.dp, bottom = 8.dp),
            contentAlignment = Alignment.TopStart,
            ) {
            content()
        }
    }
}
