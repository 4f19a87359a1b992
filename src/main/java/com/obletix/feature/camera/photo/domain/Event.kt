package com.obletix.feature.camera.photo.domain

import android.net.Uri
import com.obletix.camera.CameraError

/**
 * What the photo camera's screens report: the error overlay, the preview with its controls and
 * camera, and the result.
 */
sealed class Event {

    sealed class Permission : Event() {
        object Check : Permission()
    }

    sealed class Error : Event() {
        object Dismiss : Error()
    }

    sealed class Navigate : Event() {
        object ExternalCamera : Navigate()
        object Gallery : Navigate()
    }

    /**
     * From the camera: the photo was saved to the preview's output, or the camera failed.
     */
    sealed class Capture : Event() {
        data class Taken(val image: Uri) : Capture()
        data class Failed(val error: CameraError) : Capture()
    }

    sealed class Result : Event() {
        object Dismiss : Result()
        object Deliver : Result()
    }
}
