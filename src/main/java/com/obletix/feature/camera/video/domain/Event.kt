package com.obletix.feature.camera.video.domain

/**
 * What the video camera's error screen reports.
 */
sealed class Event {
    object Dismiss : Event()

    sealed class Permission : Event() {
        object Request : Permission()
    }

    sealed class Click : Event() {
        object ExternalCamera : Click()
        object Gallery : Click()
    }
}
