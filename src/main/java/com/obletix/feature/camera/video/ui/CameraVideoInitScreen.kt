/*
 * Draws a waiting overlay: the caller's modifier gets the theme's onBackground color at 80%
 * opacity, and a progress spinner is centered inside it.
 */
package com.obletix.feature.camera.video.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.obletix.ui.theme.ApplicationTheme

@Composable
fun CameraVideoInitScreen(modifier: Modifier) {
    Box(
        modifier = modifier
            .background(ApplicationTheme.colors.onBackground.copy(alpha = .8f)),
        contentAlignment = Alignment.Center
    ) {
        // The spinner uses the background color so that it contrasts with the onBackground tint
        // behind it.
        CircularProgressIndicator(color = ApplicationTheme.colors.background)
    }
}
