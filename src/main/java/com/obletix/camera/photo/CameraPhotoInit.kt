/*
 * Starts the photo camera loop by marking the model as busy and not yet initialized, applying the
 * orientation given at construction, and emitting a single Init effect carrying the screen config.
 */
package com.obletix.camera.photo

import com.spotify.mobius.First
import com.spotify.mobius.Init
import com.obletix.camera.photo.domain.Effect
import com.obletix.camera.photo.domain.Model
import com.obletix.navigation.MediaScreenConfig
import com.obletix.ui.ScreenOrientation

internal class CameraPhotoInit(private val orientation: ScreenOrientation, private val config: MediaScreenConfig) : Init<Model, Effect> {
    override fun init(model: Model): First<Model, Effect> = First.first(
        model.copy(isInitComplete = false, isInProgress = true, orientation = orientation),
        setOf<Effect>(Effect.Init(config))
    )
}
