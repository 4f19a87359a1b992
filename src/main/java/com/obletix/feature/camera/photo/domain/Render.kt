/*
 * Sealed set of screen states: loading, an error, a preview writing to an output file, a captured
 * image file, or an image URI being processed.
 */
package com.obletix.feature.camera.photo.domain

import android.net.Uri
import com.obletix.camera.CameraError
import com.obletix.media.MediaOrientation
import java.io.File

sealed class Render {

    data object Loading : Render()

    data class Error(
        val isInProgress: Boolean,
        val error: CameraError,
        val isExternalCameraEnabled: Boolean,
        val isGalleryEnabled: Boolean
    ) : Render()

    data class Preview(
        val isInProgress: Boolean,
        val isGalleryEnabled: Boolean,
        val orientation: MediaOrientation,
        val output: File
    ) : Render()

    /**
     * Private isInProgress cannot be read from outside but still counts in equals and hashCode.
     */
    data class Result(
        private val isInProgress: Boolean,
        val image: File
    ) : Render()

    data class Processing(
        private val isInProgress: Boolean,
        val image: Uri
    ) : Render()
}
