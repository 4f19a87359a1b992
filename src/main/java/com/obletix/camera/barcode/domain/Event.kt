/*
 * Closed set of events (button clicks, orientation changes, image and barcode results, completion
 * and errors), which a when can match exhaustively because Event is sealed.
 */
package com.obletix.camera.barcode.domain

import android.net.Uri
import com.obletix.barcode.Barcode
import com.obletix.camera.CameraError
import com.obletix.ui.ScreenOrientation

internal sealed class Event {
    object ClickedUseCamera : Event()
    object ClickedUseScanner : Event()
    object ClickedUseExternalCamera : Event()
    object ClickedShutter : Event()
    data class OrientationChange(val orientation: ScreenOrientation) : Event()
    /**
     * ImageTaken and ImageProcessed both carry a Uri but are distinct types, so a captured image
     * and a processed one stay distinguishable.
     */
    data class ImageTaken(val result: Uri) : Event()
    data class ImageProcessed(val result: Uri) : Event()
    data class BarcodeDetected(val result: Barcode) : Event()
    object ImageCapturing : Event()
    object ClickedRetry : Event()
    object ClickedRetake : Event()
    object ClickedClose : Event()
    object InitComplete : Event()
    object ClickedSubmit : Event()
    /**
     * Carries the CameraError; inside Event, the name Error refers to this class, not
     * kotlin.Error.
     */
    data class Error(val error: CameraError) : Event()
}
