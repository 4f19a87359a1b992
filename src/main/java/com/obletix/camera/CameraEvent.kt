/*
 * Defines the closed set of events a camera screen reports: a taken image's Uri, a finished
 * recording's Uri, a detected barcode, or a CameraError.
 */
package com.obletix.camera

import android.net.Uri
import com.obletix.barcode.Barcode

sealed class CameraEvent {
    sealed class ImageEvent : CameraEvent() {
        data class ImageTaken(val path: Uri) : ImageEvent()
    }

    sealed class VideoEvent : CameraEvent() {
        data class RecordingComplete(val path: Uri) : VideoEvent()
    }

    sealed class BarcodeEvent : CameraEvent() {
        data class Detected(val barcode: Barcode) : BarcodeEvent()
    }

    data class Error(val error: CameraError) : CameraEvent()
}
