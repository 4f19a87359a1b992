/*
 * Models video recording as a closed set of five states, each marked serializable, so any state
 * can be encoded and decoded through the sealed parent type.
 */
package com.obletix.camera.video.data

import com.obletix.camera.CameraError
import com.obletix.media.MediaResult
import com.obletix.serializer.OffsetDateTimeSerializer
import com.obletix.ui.ScreenOrientation
import kotlinx.serialization.Serializable
import org.threeten.bp.OffsetDateTime

@Serializable
sealed class RecordingState {

    @Serializable
    object Idle : RecordingState()

    @Serializable
    data class Recording(
        val orientation: ScreenOrientation,
        @Serializable(with = OffsetDateTimeSerializer::class)
        val started: OffsetDateTime
    ) : RecordingState()

    @Serializable
    data class Processing(
        val orientation: ScreenOrientation
    ) : RecordingState()

    @Serializable
    data class Preview(
        val result: MediaResult
    ) : RecordingState()

    @Serializable
    data class Error(
        val error: CameraError
    ) : RecordingState()
}
