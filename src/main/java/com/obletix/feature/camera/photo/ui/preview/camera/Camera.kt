package com.obletix.feature.camera.photo.ui.preview.camera

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.obletix.camera.CameraEvent
import com.obletix.camera.CameraMode
import com.obletix.feature.camera.photo.domain.Event
import com.obletix.ui.camera.AndroidXCameraView
import java.io.File

/**
 * The CameraX photo capture behind the Compose preview, on the program's [AndroidXCameraView] and
 * its image capture use case.
 */
class CaptureController internal constructor(
    internal val view: AndroidXCameraView,
    private val owner: LifecycleOwner
) {

    internal var events: (Event) -> Unit = {}

    /**
     * Binds the preview and image capture to the screen's lifecycle; a failure is reported as
     * [Event.Capture.Failed].
     */
    suspend fun bind() {
        view.init(CameraMode.Image, owner).fold({ events(Event.Capture.Failed(it)) }, {})
    }

    fun capture(output: File) = view.takeImage(output)
}

@Composable
fun rememberCaptureController(): CaptureController {
    val context = LocalContext.current
    val owner = LocalLifecycleOwner.current
    return remember(context, owner) { CaptureController(AndroidXCameraView(context), owner) }
}

/**
 * Shows the camera's preview and reports what its capture gives.
 */
@Composable
fun Camera(modifier: Modifier, controller: CaptureController, events: (Event) -> Unit) {
    SideEffect { controller.events = events }
    AndroidView(factory = { controller.view }, modifier = modifier)
    DisposableEffect(controller) {
        val subscription = controller.view.cameraEvents.subscribe { event ->
            when (event) {
                is CameraEvent.ImageEvent.ImageTaken -> controller.events(Event.Capture.Taken(event.path))
                is CameraEvent.Error -> controller.events(Event.Capture.Failed(event.error))
                else -> Unit
            }
        }
        onDispose { subscription.dispose() }
    }
}
