/*
 * Models the camera screen as a closed set of serializable states: idle, capturing or processing
 * with an orientation, previewing a Uri, or failed with a CameraError.
 */
package com.obletix.camera.barcode.domain

import android.net.Uri
import com.obletix.camera.CameraError
import com.obletix.serializer.UriSerializer
import com.obletix.ui.ScreenOrientation
import kotlinx.serialization.Serializable

@Serializable
sealed class CameraState {
    @Serializable
    object Idle : CameraState()

    @Serializable
    data class Capturing(val orientation: ScreenOrientation) : CameraState()

    @Serializable
    data class Processing(val orientation: ScreenOrientation) : CameraState()

    @Serializable
    data class Preview(
        @Serializable(with = UriSerializer::class)
        val uri: Uri
    ) : CameraState()

    @Serializable
    data class Error(val error: CameraError) : CameraState()
}
