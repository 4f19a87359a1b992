/*
 * Draws a 32 by 32 dp circle filled with the theme's primary color, with an 18 dp wide drawable
 * centered in it. The image has a null content description, so it adds no text for accessibility.
 */
package com.obletix.feature.submission.ui.conversation.question

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.obletix.feature.submission.R
import com.obletix.ui.theme.ApplicationTheme

@Composable
internal fun ConversationAvatar(modifier: Modifier) {
    // clip comes before background, so the fill is painted only inside the circle.
    Box(
        modifier = modifier
            .width(32.dp)
            .height(32.dp)
            .clip(CircleShape)
            .background(ApplicationTheme.colors.primary),
        contentAlignment = Alignment.Center
    ) {
        Image(painter = painterResource(R.drawable.ic_conversation_bee), contentDescription = null, modifier = Modifier.width(width = 18.dp))
    }
}
