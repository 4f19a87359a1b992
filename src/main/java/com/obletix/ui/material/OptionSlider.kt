/*
 * Maps the options onto a stepped slider whose positions are their indices, finds the selected
 * option by key, and rounds a dragged position back to an option.
 */
package com.obletix.ui.material

import androidx.compose.material.Slider
import androidx.compose.material.SliderColors
import androidx.compose.material.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.obletix.data.KeyLabel

/**
 * A slider that stops at each option, in their order; moving it reports the option it stops at.
 */
@Composable
fun OptionSlider(
    modifier: Modifier,
    option: KeyLabel<String>?,
    options: List<KeyLabel<String>>,
    onChange: (KeyLabel<String>) -> Unit,
    colors: SliderColors = SliderDefaults.colors()
) {
    // The range ends at 1 or more, so it is never empty. With a single option, position 1 has no
    // option, and getOrNull drops it instead of reporting anything.
    val last = (options.size - 1).coerceAtLeast(1)
    // steps counts only the stops between the two ends: 5 options give 3 steps, so the stops are 0
    // to 4. An option that is null or missing from the list shows at 0.
    Slider(
        modifier = modifier,
        value = options.indexOfFirst { it.key == option?.key }.coerceAtLeast(0).toFloat(),
        onValueChange = { position -> options.getOrNull(Math.round(position))?.let(onChange) },
        valueRange = 0f..last.toFloat(),
        steps = (options.size - 2).coerceAtLeast(0),
        colors = colors
    )
}
