package com.obletix.feature.camera.video.domain.state

import kotlinx.serialization.Serializable

/**
 * A null value means that permission's result is not yet known.
 */
@Serializable
data class PermissionState(
    val isMicrophoneGranted: Boolean? = null,
    val isCameraGranted: Boolean? = null
)
