/*
 * Parses the source with HtmlCompat in compact mode and shows only its characters; toString drops
 * links and styling.
 */
package com.obletix.ui.span

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.core.text.HtmlCompat

/**
 * Text given as HTML, shown as its plain text.
 */
@Composable
fun HtmlText(modifier: Modifier, source: String) {
    // Remembered per source, so parsing runs again only when the source changes. trim removes the
    // whitespace left at either end.
    val text = remember(source) { HtmlCompat.fromHtml(source, HtmlCompat.FROM_HTML_MODE_COMPACT).toString().trim() }
    Text(text = text, modifier = modifier)
}
