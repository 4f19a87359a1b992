/*
 * Holds immutable, serializable camera state whose defaults describe a fresh start: not yet
 * initialized, in progress, in scan mode, idle and any orientation.
 */
package com.obletix.camera.barcode.domain

import com.obletix.ui.ScreenOrientation
import kotlinx.serialization.Serializable

@Serializable
data class Model(
    val isInitComplete: Boolean = false,
    val isInProgress: Boolean = true,
    val isInScanMode: Boolean = true,
    val state: CameraState = CameraState.Idle,
    val orientation: ScreenOrientation = ScreenOrientation.ANY,
)
