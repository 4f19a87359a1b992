/*
 * Draws a screen's top bar. A full-width box is padded below the status bar and holds an optional
 * round back or close icon at its start and a one-line title in its centre, with a divider
 * underneath. The icon is shown only when an action is passed, and tapping it calls onAction. The
 * caller's modifier sizes the whole column.
 */
package com.obletix.ui.material

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ChevronLeft
import androidx.compose.material.icons.outlined.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.obletix.ui.theme.ApplicationTheme

@Composable
fun ActionBar(
    modifier: Modifier,
    title: String,
    action: ActionBarAction? = null,
    onAction: () -> Unit = { }
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier.fillMaxWidth().statusBarsPadding(),
            contentAlignment = Alignment.TopStart
        ) {
            if(action != null) {
                // The 4dp outer padding leaves a 48dp tap target inside the 56dp slot. Clipping to
                // a circle keeps the ripple round, and the 8dp inner padding shrinks the glyph to
                // 32dp.
                Icon(
                    modifier = Modifier.width(56.dp).height(56.dp).padding(4.dp).clip(CircleShape)
                            .clickable(onClick = onAction).padding(8.dp),
                    imageVector = when(action) {
                        ActionBarAction.Back -> Icons.Outlined.ChevronLeft
                        ActionBarAction.Exit -> Icons.Outlined.Close
                    },
                    contentDescription = null
                )
            }
            // The 64dp padding on both sides clears the 56dp icon slot. The title stays centred
            // whether or not an icon is present, and long titles end in an ellipsis.
            Text(
                modifier = Modifier.align(Alignment.Center).padding(horizontal = 64.dp),
                text = title,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = ApplicationTheme.typography.primary.h5
            )
        }
        Divider()
    }
}
