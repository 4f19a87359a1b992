/*
 * Lists the inputs a photo-capture screen reacts to: user clicks, capture progress, taken and
 * processed images, orientation changes and camera errors.
 */
package com.obletix.camera.photo.domain

import android.net.Uri
import com.obletix.camera.CameraError
import com.obletix.ui.ScreenOrientation

internal sealed class Event {
    object InitComplete: Event()
    object ClickedClose: Event()
    object ClickedInstructions: Event()
    object ClickedUseExternalCamera: Event()
    object ClickedShutter: Event()
    object ClickedRetry: Event()
    object ClickedRetake: Event()
    object ClickedSubmit: Event()
    object ImageCapturing: Event()
    /**
     * ImageTaken and ImageProcessed both carry only a Uri, so their type alone tells a new capture
     * from a processed result.
     */
    data class ImageTaken(val result: Uri): Event()
    data class ImageProcessed(val result: Uri): Event()
    data class OrientationChange(val orientation: ScreenOrientation): Event()
    data class Error(val error: CameraError): Event()
}
