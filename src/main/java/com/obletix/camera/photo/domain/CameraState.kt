/*
 * Lists every state the photo camera can be in as one sealed, serializable hierarchy, so a when
 * over it can cover each case and any state can be encoded with kotlinx.serialization.
 */
package com.obletix.camera.photo.domain

import com.obletix.camera.CameraError
import com.obletix.media.MediaResult
import com.obletix.ui.ScreenOrientation
import kotlinx.serialization.Serializable

@Serializable
sealed class CameraState {

    /**
     * Idle carries no data, so one shared object serves every use.
     */
    @Serializable
    object Idle : CameraState()

    @Serializable
    data class Capturing(
        val orientation: ScreenOrientation
    ) : CameraState()

    @Serializable
    data class Processing(
        val orientation: ScreenOrientation
    ) : CameraState()

    @Serializable
    data class Preview(
        val result: MediaResult
    ) : CameraState()

    @Serializable
    data class Error(val error: CameraError) : CameraState()
}
