/*
 * Draws a section label as bold subtitle2 text from the app theme.
 */
package com.obletix.feature.activity.list.ui.result

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.obletix.ui.theme.ApplicationTheme

@Composable
fun Header(
    modifier: Modifier = Modifier,
    label: String
) {
    // The padding is chained after the caller's modifier, so the caller's own modifiers sit
    // outside the 16 dp vertical padding.
    Text(
        text = label,
        modifier = modifier.padding(vertical = 16.dp),
        style = ApplicationTheme.typography.primary.subtitle2,
        fontWeight = FontWeight.Bold
    )
}
