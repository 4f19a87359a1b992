// Stand-in for compose-shimmer's Modifier.shimmer() (the library is not served): the placeholder is drawn faded
// instead of with a moving highlight.
package me.vponomarenko.compose.shimmer

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha

fun Modifier.shimmer(): Modifier = alpha(0.5f)
