/*
 * Draws a chat-bubble placeholder for a reply being typed: a surface-coloured outer bubble holds a
 * fixed 48 by 32 dp shimmering inner bubble that carries the typing icon. It keeps no state, and
 * callers adjust it only through the modifier.
 */
package com.obletix.feature.conversation.ui.result.message.question

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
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
import com.obletix.feature.conversation.R
import com.obletix.ui.theme.ApplicationTheme
import me.vponomarenko.compose.shimmer.shimmer

@Composable
internal fun TypingIndicator(
    modifier: Modifier = Modifier
) {
    // The background comes before the padding, so the colour also fills the padded area. The 2 dp
    // bottom-start corner gives the bubble a tail. With no end padding the bubble is 16 + 48 = 64
    // dp wide.
    Box(
        modifier = modifier
            .background(
                color = ApplicationTheme.colors.surface,
                shape = RoundedCornerShape(16.dp, 16.dp, 16.dp, 2.dp)
            )
            .padding(start = 16.dp, top = 8.dp, bottom = 4.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Box(
            modifier = Modifier
                .width(48.dp)
                .height(32.dp)
                .background(
                    color = ApplicationTheme.colors.surface,
                    shape = RoundedCornerShape(12.dp, 12.dp, 12.dp, 2.dp)
                )
                .shimmer(),
            contentAlignment = Alignment.BottomStart
        ) {
            // A null contentDescription keeps the icon out of accessibility announcements. It sits
            // at the bottom start of the inner box.
            Icon(
                painter = painterResource(R.drawable.ic_conversation_typing),
                contentDescription = null,
                tint = ApplicationTheme.colors.onSurface
            )
        }

    }
}
