/*
 * Shows the photo camera preview with capture controls drawn over it, picking portrait or
 * landscape controls from the device's current orientation. One capture controller serves both the
 * camera view and the controls' capture callback, and it is bound again whenever the configuration
 * orientation changes. The render state decides whether the current orientation is allowed and
 * whether a capture is running, and either one can disable the controls.
 */
package com.obletix.feature.camera.photo.ui.preview

import android.content.res.Configuration
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import com.obletix.feature.camera.photo.domain.Event
import com.obletix.feature.camera.photo.domain.Render
import com.obletix.feature.camera.photo.ui.preview.camera.Camera
import com.obletix.feature.camera.photo.ui.preview.camera.rememberCaptureController
import com.obletix.media.MediaOrientation
import com.obletix.ui.phone.RotatePhone

@Composable
fun Preview(
    modifier: Modifier = Modifier,
    render: Render.Preview,
    events: (Event) -> Unit
) {
    Box(modifier) {
        val controller = rememberCaptureController()
        val configuration = LocalConfiguration.current
        Camera(Modifier.fillMaxSize(), controller, events = events)
        // Rebind the camera whenever the device orientation changes
        LaunchedEffect(configuration.orientation) {
            // The effect also runs on first composition, not only on later orientation changes.
            controller.bind()
        }
        // Only portrait and landscape get controls; any other orientation value shows the camera
        // alone.
        when (configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                // Example: render.orientation LANDSCAPE on a portrait device gives false, so the
                // controls are disabled and the rotate hint is shown; ANY is valid in both
                // branches.
                val orientationValid = listOf(MediaOrientation.PORTRAIT, MediaOrientation.ANY)
                    .contains(render.orientation)
                // The capture lambda reads render.output from the render passed to this
                // composition.
                PortraitControls(
                    Modifier.fillMaxSize(),
                    isEnabled = orientationValid && !render.isInProgress,
                    isGalleryEnabled = render.isGalleryEnabled,
                    onGallery = remember(events) { { events(Event.Navigate.Gallery) } },
                    onCapture = { controller.capture(render.output) }
                )
                // Drawn after the controls, so within the Box it sits above them.
                if (!orientationValid) RotatePhone(Modifier.fillMaxSize())
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                val orientationValid = listOf(MediaOrientation.LANDSCAPE, MediaOrientation.ANY)
                    .contains(render.orientation)
                LandscapeControls(
                    Modifier.fillMaxSize(),
                    enabled = orientationValid && !render.isInProgress,
                    galleryEnabled = render.isGalleryEnabled,
                    onGallery = remember(events) { { events(Event.Navigate.Gallery) } },
                    onCapture = { controller.capture(render.output) }
                )
                if (!orientationValid) RotatePhone(Modifier.fillMaxSize())
            }
        }
    }
}
