/*
 * Renders one picture choice loaded from a URL and picks one of three private variants by its
 * state. Each variant shows the image through Coil's painter, inset by 8dp, clipped to 12dp
 * rounded corners and ringed by a 2dp border. The variants differ only in colour, fading and
 * whether taps reach onClick.
 */
package com.obletix.feature.conversation.ui.result.prompt.select

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import coil.compose.rememberImagePainter
import com.obletix.ui.theme.ApplicationTheme

@Composable
fun ImageOption(
    modifier: Modifier = Modifier,
    isEnabled: Boolean,
    isSelected: Boolean,
    url: String,
    onClick: () -> Unit
) {
    // Disabled is checked first, so an option that is both disabled and selected draws as disabled
    // and takes no taps.
    when {
        !isEnabled -> DisabledImageOption(modifier, url)
        isSelected -> SelectedImageOption(modifier, url, onClick)
        else -> EnabledImageOption(modifier, url, onClick)
    }
}

@Composable
private fun DisabledImageOption(modifier: Modifier, url: String) {
    val color = ApplicationTheme.colors.surface
    val shape = RoundedCornerShape(12.dp)
    // The border and fill use the surface colour, and alpha comes last in the chain, so the 0.3
    // fade falls on the image drawn after it.
    Image(
        modifier = modifier
            .padding(8.dp)
            .clip(shape)
            .border(2.dp, color, shape)
            .background(color)
            .alpha(0.3f),
        painter = rememberImagePainter(
            data = url
        ),
        contentDescription = null
    )
}

@Composable
private fun EnabledImageOption(modifier: Modifier, url: String, onClick: () -> Unit) {
    val color = ApplicationTheme.colors.surface
    val shape = RoundedCornerShape(12.dp)
    // Padding comes before the clip, so the rounded clip, the border and the click area all sit
    // inside the 8dp margin.
    Image(
        modifier = modifier
            .padding(8.dp)
            .clip(shape)
            .border(2.dp, color, shape)
            .clickable(onClick = onClick),
        painter = rememberImagePainter(
            data = url
        ),
        contentDescription = null
    )
}

@Composable
private fun SelectedImageOption(modifier: Modifier, url: String, onClick: () -> Unit) {
    val color = Color(0xFF233EED)
    val shape = RoundedCornerShape(12.dp)
    // This is the same chain as the enabled variant, with the fixed blue border and fill marking
    // the choice, and taps on an already selected option still reach onClick.
    Image(
        modifier = modifier
            .padding(8.dp)
            .clip(shape)
            .border(2.dp, color, shape)
            .clickable(onClick = onClick)
            .background(color),
        painter = rememberImagePainter(
            data = url
        ),
        contentDescription = null
    )
}
