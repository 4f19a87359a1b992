/*
 * Shows a placeholder bubble signalling that the other side of the conversation is composing a
 * message. Unlike a question row, the avatar is always drawn. The bubble has a fixed size, holds a
 * single typing icon, and is animated by the shimmer library's modifier. It uses the same surface
 * color and corner shape as ConversationQuestion, so the indicator reads as a pending message.
 */
package com.obletix.feature.submission.ui.conversation.question

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.obletix.feature.submission.R
import com.obletix.ui.theme.ApplicationTheme

import me.vponomarenko.compose.shimmer.shimmer

@Composable
internal fun ConversationTyping() {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        ConversationAvatar(
            modifier = Modifier
                .padding(start = 16.dp)
        )

        // The 8dp start padding comes after the fixed 64dp width, so it eats into that width and
        // the painted bubble ends up 56dp wide by 32dp tall.
        Box(
            modifier = Modifier
                .width(64.dp)
                .height(32.dp)
                .padding(
                    start = 8.dp,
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
                .shimmer(),
            contentAlignment = Alignment.Center
        ) {
            // A null content description marks the icon as decorative for accessibility services.
            Icon(
                painter = painterResource(R.drawable.ic_conversation_typing),
                contentDescription = null,
                tint = ApplicationTheme.colors.onSurface
            )
        }
    }
}
