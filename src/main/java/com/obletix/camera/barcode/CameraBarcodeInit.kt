/*
 * Builds the Mobius starting state for the barcode camera screen: init completion is cleared, the
 * progress flag is set, and the constructor's orientation is applied. It also dispatches a single
 * Effect.Init so setup starts at once.
 */
package com.obletix.camera.barcode

import com.spotify.mobius.First
import com.spotify.mobius.First.first
import com.spotify.mobius.Init
import com.obletix.camera.barcode.domain.Effect
import com.obletix.camera.barcode.domain.Model
import com.obletix.ui.ScreenOrientation

internal class CameraBarcodeInit(private val orientation: ScreenOrientation) : Init<Model, Effect> {

    override fun init(model: Model): First<Model, Effect> =
        first(
            model.copy(
                isInitComplete = false,
                isInProgress = true,
                orientation = orientation
            ),
            setOf(Effect.Init)
        )
}
