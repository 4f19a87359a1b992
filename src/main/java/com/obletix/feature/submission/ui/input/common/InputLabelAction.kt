/*
 * Shows a grey, underlined text label that runs the given action when tapped, with padding
 * arranged so part of the spacing is tappable.
 */
package com.obletix.feature.submission.ui.input.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.obletix.ui.theme.ApplicationTheme

@Composable
public fun InputLabelAction(
    modifier: Modifier = Modifier,
    label: String,
    action: () -> Unit
) {
    // Padding order matters: the first 8dp start inset lies outside the clickable area, while the
    // second sits inside it and widens the tap target, giving 16dp of start inset in total.
    Box(
        modifier = modifier
            .padding(start = 8.dp)
            .clickable(onClick = action)
            .padding(start = 8.dp, end = 8.dp, bottom = 8.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = label,
            color = Color(0xFF918F8A),
            textDecoration = TextDecoration.Underline,
            style = ApplicationTheme.typography.primary.subtitle2
        )
    }
}
