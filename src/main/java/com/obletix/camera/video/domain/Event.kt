/*
 * Lists the inputs to the video camera flow: user clicks, screen orientation changes, and camera
 * signals from initialization through recording completion or error.
 */
package com.obletix.camera.video.domain

import android.net.Uri
import com.obletix.camera.CameraError
import com.obletix.ui.ScreenOrientation

sealed class Event {

    object ClickedShutter : Event()

    object ClickedSubmit : Event()

    object ClickedRetake : Event()

    object ClickedClose : Event()

    object ClickedInstructions : Event()

    object ClickedUseExternalCamera : Event()

    object ClickedRetry : Event()

    data class OrientationChange(val orientation: ScreenOrientation) : Event()

    object InitComplete : Event()

    data class Error(val error: CameraError) : Event()

    object RecordingStarted : Event()

    object RecordingStopped : Event()

    /**
     * Holds the Uri of the finished recording.
     */
    data class RecordingComplete(val result: Uri) : Event()
}
