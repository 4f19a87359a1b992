/*
 * Immutable camera screen state; every property is a val, so updates need copy().
 */
package com.obletix.camera.photo.domain

import com.obletix.ui.ScreenOrientation
import kotlinx.serialization.Serializable

/**
 * Defaults give the starting screen: in progress, init incomplete, Idle, any orientation.
 */
@Serializable
public data class Model(
    val isInitComplete: Boolean = false,
    val isInProgress: Boolean = true,
    val state: CameraState = CameraState.Idle,
    val orientation: ScreenOrientation = ScreenOrientation.ANY,
    val isOrientationValid: Boolean = true,
    val instructions: String = "",
    val isInstructionsVisible: Boolean = false
)
