/*
 * Maps each message type to a circular badge icon in a fixed or theme colour. The public function
 * picks the colour and artwork for each type and hands off to one of two private overloads, one
 * taking a vector image and one taking a painter. Both overloads share the same circle, padding
 * and tint layout. The default type builds its own untinted image inline instead.
 */
package com.obletix.feature.message.dialog.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Announcement
import androidx.compose.material.icons.filled.ChatBubble
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.PriorityHigh
import androidx.compose.material.icons.filled.Settings
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.obletix.feature.message.dialog.R
import com.obletix.message.MessageType
import com.obletix.ui.theme.ApplicationTheme

/**
 * The caller's modifier sets the badge's size and position; the 12 dp inner padding is added
 * afterwards, so the icon shrinks as the badge shrinks.
 */
@Composable
fun NotificationIcon(
    modifier: Modifier = Modifier,
    type: MessageType
) {
    when (type) {
        MessageType.Generic -> NotificationIcon(
            modifier = modifier,
            colour = ApplicationTheme.colors.secondary,
            icon = Icons.Default.Notifications
        )
        // Uses Image rather than Icon, so the drawable keeps its own colours instead of being
        // tinted with the background colour.
        MessageType.Default -> {
            Box(
                modifier = modifier
                    .background(color = ApplicationTheme.colors.primaryVariant, shape = CircleShape)
                    .padding(12.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_obletix),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize()
                        .align(Alignment.Center)
                )
            }
        }
        MessageType.Story -> NotificationIcon(
            modifier = modifier,
            colour = ApplicationTheme.colors.primary,
            icon = Icons.Default.ChatBubble
        )
        // Settings, Success, Warning and Error use hard-coded colours that do not follow the
        // theme; Warning and Error share one colour and differ only by icon.
        MessageType.Settings -> NotificationIcon(
            modifier = modifier,
            colour = Color(0xFF787671),
            icon = Icons.Default.Settings
        )
        // The bonus artwork is a drawable resource, so this branch resolves to the painter
        // overload below.
        MessageType.Bonus -> NotificationIcon(
            modifier = modifier,
            colour = ApplicationTheme.colors.secondary,
            icon = painterResource(R.drawable.ic_bonus)
        )
        MessageType.Success -> NotificationIcon(
            modifier = modifier,
            colour = Color(0xFF188349),
            icon = Icons.Default.Check
        )
        MessageType.Warning -> NotificationIcon(
            modifier = modifier,
            colour = Color(0xFFD01B1B),
            icon = Icons.Default.PriorityHigh
        )
        MessageType.Error -> NotificationIcon(
            modifier = modifier,
            colour = Color(0xFFD01B1B),
            icon = Icons.Default.Announcement
        )
    }
}

@Composable
private fun NotificationIcon(
    modifier: Modifier,
    colour: Color,
    icon: ImageVector
) {
    // The background is drawn as a circle before the padding, so the 12 dp inset falls inside the
    // coloured disc; the child's Center alignment overrides the box's TopStart default.
    Box(
        modifier = modifier
            .background(color = colour, shape = CircleShape)
            .padding(12.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Tinting with the theme background colour makes the glyph contrast with the disc; a null
        // description marks it as decorative for accessibility services.
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .align(Alignment.Center),
            tint = ApplicationTheme.colors.background
        )
    }
}

/**
 * Mirrors the vector overload for painter artwork, keeping the same circle, inset and tint so both
 * kinds of icon look alike.
 */
@Composable
private fun NotificationIcon(
    modifier: Modifier,
    colour: Color,
    icon: Painter
) {
    Box(
        modifier = modifier
            .background(color = colour, shape = CircleShape)
            .padding(12.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Icon(
            painter = icon,
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .align(Alignment.Center),
            tint = ApplicationTheme.colors.background
        )
    }
}
