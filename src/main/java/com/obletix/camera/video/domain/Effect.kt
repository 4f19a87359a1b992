/*
 * Lists the commands the video camera flow can emit, such as initializing, starting or stopping
 * recording, switching to an external camera, delivering a result and navigating back.
 */
package com.obletix.camera.video.domain

import com.obletix.media.MediaResult
import com.obletix.ui.ScreenOrientation

sealed class Effect {

    object Init : Effect()

    data class StartRecording(
        val orientation: ScreenOrientation
    ) : Effect()

    object StopRecording : Effect()

    object UseExternalCamera : Effect()

    data class DeliverResult(val result: MediaResult) : Effect()

    object NavigateBack : Effect()
}
