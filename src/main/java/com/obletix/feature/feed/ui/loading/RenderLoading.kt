/*
 * Shows the feed's loading state as a single progress spinner. It is centred across the width near
 * the top of the given area and tinted with the theme's secondary colour.
 */
package com.obletix.feature.feed.ui.loading

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.obletix.ui.theme.ApplicationTheme

/**
 * The feed while its cards load.
 */
@Composable
internal fun RenderLoading(modifier: Modifier) {
    // The 160dp padding goes on the caller's modifier and adds to the spinner's own 48dp, so the
    // spinner starts 208dp below the top of the area.
    Box(modifier = modifier.padding(top = 160.dp), contentAlignment = Alignment.TopCenter) {
        CircularProgressIndicator(modifier = Modifier.padding(top = 48.dp), color = ApplicationTheme.colors.secondary)
    }
}
