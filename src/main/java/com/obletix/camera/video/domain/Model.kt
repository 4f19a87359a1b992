/*
 * Holds the video recording screen's state in one immutable, serializable value that callers
 * replace with copies rather than mutate.
 */
package com.obletix.camera.video.domain

import com.obletix.camera.video.data.RecordingState
import com.obletix.media.MediaResult
import com.obletix.ui.ScreenOrientation
import kotlinx.serialization.Serializable

/**
 * A default instance means recording is idle and in progress, not yet initialized, with any
 * orientation allowed, hidden empty instructions and no result.
 */
@Serializable
data class Model(
    val isInitComplete: Boolean = false,
    val isInProgress: Boolean = true,
    val state: RecordingState = RecordingState.Idle,
    val orientation: ScreenOrientation = ScreenOrientation.ANY,
    val isOrientationValid: Boolean = true,
    val instructions: String = "",
    val isInstructionsVisible: Boolean = false,
    val result: MediaResult = MediaResult.Empty
)
