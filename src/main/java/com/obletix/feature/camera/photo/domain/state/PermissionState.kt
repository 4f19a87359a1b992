package com.obletix.feature.camera.photo.domain.state

import kotlinx.serialization.Serializable

/**
 * The camera permission as the model knows it; [Unknown] until it has been checked.
 */
@Serializable
sealed class PermissionState {
    @Serializable
    object Unknown : PermissionState()
}
