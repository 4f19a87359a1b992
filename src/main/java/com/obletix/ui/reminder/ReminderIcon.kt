package com.obletix.ui.reminder

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.obletix.ui.theme.ApplicationTheme

/**
 * A bell that shows whether a reminder is set for a survey: outlined when none is set or it has
 * expired, filled while it waits, on the accent colour once it has gone off.
 */
@Composable
fun ReminderIcon(modifier: Modifier, state: ReminderState, padding: Dp = 4.dp, onClick: () -> Unit) {
    Icon(
        imageVector = when (state) {
            ReminderState.NotSet, ReminderState.Expired -> Icons.Outlined.Notifications
            ReminderState.Pending, ReminderState.Triggered -> Icons.Filled.Notifications
        },
        contentDescription = null,
        tint = if (state == ReminderState.Triggered) ApplicationTheme.colors.background else ApplicationTheme.colors.onSurface,
        modifier = modifier
            .clip(CircleShape)
            .background(if (state == ReminderState.Triggered) ApplicationTheme.colors.secondary else Color.Transparent)
            .clickable(onClick = onClick)
            .padding(padding)
    )
}
