/*
 * Serializable pair of microphone and camera permission flags, each null by default.
 */
package com.obletix.feature.camera.video.domain.state

import android.net.Uri
import com.obletix.camera.CameraError
import com.obletix.media.MediaOrientation
import java.io.File
import java.time.OffsetDateTime

sealed class RenderState {
    object Init: RenderState()
    /**
     * Nested sealed class, so callers can match both recording cases with one branch.
     */
    sealed class Recording: RenderState() {
        data class Idle(
            val isGalleryEnabled: Boolean,
            val isFrontFacing: Boolean,
            val orientation: MediaOrientation,
            val output: File
        ): Recording()
        data class InProgress(val started: OffsetDateTime): Recording()
    }
    data class Processing(val video: Uri): RenderState()
    data class Error(
        val error: CameraError,
        val isExternalCameraEnabled: Boolean,
        val isGalleryEnabled: Boolean
    ): RenderState()
    data class Result(val video: File): RenderState()
}
