/*
 * Serializable photo camera state; only the gallery flag and orientation are required, while
 * progress, permission, result and error default to idle, Unknown and absent.
 */
package com.obletix.feature.camera.photo.domain

import com.obletix.camera.CameraError
import com.obletix.feature.camera.photo.domain.state.PermissionState
import com.obletix.feature.camera.photo.domain.state.ResultState
import com.obletix.media.MediaOrientation
import kotlinx.serialization.Serializable

/**
 * Each property type must be serializable too.
 */
@Serializable
data class Model(
    val isGalleryEnabled: Boolean,
    val orientation: MediaOrientation,
    val isInProgress: Boolean = false,
    val permission: PermissionState = PermissionState.Unknown,
    val result: ResultState? = null,
    val error: CameraError? = null
)
