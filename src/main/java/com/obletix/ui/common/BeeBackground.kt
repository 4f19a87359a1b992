package com.obletix.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.obletix.ui.theme.ApplicationTheme

/**
 * The sign-up screens' background, drawn behind their content: a plain surface in place of the
 * missing artwork.
 */
@Composable
fun BeeBackground(modifier: Modifier = Modifier) {
    Box(modifier = modifier.background(color = ApplicationTheme.colors.surface))
}
