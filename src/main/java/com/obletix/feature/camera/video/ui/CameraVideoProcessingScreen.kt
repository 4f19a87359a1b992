/*
 * Draws the overlay for a RenderState.Processing state: the caller's modifier gets an 80%-opaque
 * onBackground backdrop, Coil paints the state's video as a full-size image, and a centered
 * spinner sits above it.
 */
package com.obletix.feature.camera.video.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import coil.compose.rememberImagePainter

import com.obletix.feature.camera.video.domain.state.RenderState
import com.obletix.ui.theme.ApplicationTheme

@Composable
fun CameraVideoProcessingScreen(modifier: Modifier, state: RenderState.Processing) {
    Box(
        modifier = modifier
            .background(ApplicationTheme.colors.onBackground.copy(alpha = .8f)),
        contentAlignment = Alignment.Center
    ) {

        // The empty builder leaves Coil's default request options in place, and the null
        // description keeps the image out of accessibility output.
        Image(
            painter = rememberImagePainter(
                data = state.video,
                builder = { }
            ),
            contentDescription = null,
            modifier = Modifier.fillMaxSize()
        )

        // Declared after the Image, so the Box draws the spinner on top of it.
        CircularProgressIndicator(color = ApplicationTheme.colors.background)
    }
}
