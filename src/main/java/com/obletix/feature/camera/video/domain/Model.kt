/*
 * Holds one immutable snapshot of video camera state that kotlinx.serialization can encode;
 * callers supply gallery, facing and orientation, while the rest start idle, with a fresh
 * permission state, an initial result and no error.
 */
package com.obletix.feature.camera.video.domain

import com.obletix.camera.CameraError
import com.obletix.feature.camera.video.domain.state.PermissionState
import com.obletix.feature.camera.video.domain.state.ResultState
import com.obletix.media.MediaOrientation
import kotlinx.serialization.Serializable

@Serializable
data class Model(
    val isGalleryEnabled: Boolean,
    val isFrontFacing: Boolean,
    val orientation: MediaOrientation,
    val isInProgress: Boolean = false,
    val permission: PermissionState = PermissionState(),
    val result: ResultState = ResultState.Init,
    val error: CameraError? = null,
)
