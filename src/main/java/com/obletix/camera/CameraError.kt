package com.obletix.camera

import kotlinx.serialization.Serializable

@Serializable
sealed class CameraError {

    @Serializable
    object NotInitialized : CameraError()

    @Serializable
    object Permission : CameraError()

    /** The photo or video file could not be written or read. */
    @Serializable
    object IO : CameraError()

    @Serializable
    data class IllegalState(
        val message: String
    ) : CameraError()

    /**
     * When the message is absent, decoding falls back to null.
     */
    @Serializable
    data class Unknown(
        val message: String? = null
    ) : CameraError()

}
