/*
 * Seeds the video screen's first model with the given orientation and instructions, marks init as
 * incomplete and in progress, and issues a single Init effect to start setup.
 */
package com.obletix.camera.video

import com.spotify.mobius.First
import com.spotify.mobius.Init
import com.obletix.camera.video.domain.Effect
import com.obletix.camera.video.domain.Model
import com.obletix.ui.ScreenOrientation

internal class CameraVideoInit(
    private val orientation: ScreenOrientation,
    private val instructions: String,
) : Init<Model, Effect> {

    override fun init(model: Model): First<Model, Effect> = First.first(
        model.copy(
            isInitComplete = false,
            isInProgress = true,
            orientation = orientation ,
            instructions = instructions,
        ),
        setOf(Effect.Init)
    )
}
