package com.obletix.ui.material

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.obletix.ui.theme.ApplicationTheme

/**
 * The colours of a FlatButton: the main action, the action on a coloured screen, and a secondary
 * choice.
 */
enum class ButtonStyle {
    Default,
    Alternative,
    Optional
}

/**
 * A button without elevation, in the colours of its style.
 */
@Composable
fun FlatButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    enabled: Boolean = true,
    style: ButtonStyle = ButtonStyle.Default,
    content: @Composable RowScope.() -> Unit
) {
    val colors = ApplicationTheme.colors
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        elevation = null,
        shape = ApplicationTheme.shapes.small,
        colors = when (style) {
            ButtonStyle.Default -> ButtonDefaults.buttonColors(backgroundColor = colors.primary, contentColor = colors.onPrimary)
            ButtonStyle.Alternative -> ButtonDefaults.buttonColors(backgroundColor = colors.secondary, contentColor = colors.onSecondary)
            ButtonStyle.Optional -> ButtonDefaults.buttonColors(backgroundColor = colors.surface, contentColor = colors.onSurface)
        },
        content = content
    )
}
