/*
 * Starts the error screen's loop from the ErrorResult passed in at construction, with no initial
 * effects.
 */
package com.obletix.error

import com.spotify.mobius.First
import com.spotify.mobius.Init
import com.obletix.error.domain.Effect
import com.obletix.error.domain.Model

internal class ErrorInit(private val error: ErrorResult) : Init<Model, Effect> {
    /**
     * The incoming model is discarded, so any restored state is reset; isInProgress always starts
     * false.
     */
    override fun init(model: Model): First<Model, Effect> {
        return First.first(
            Model(
                isInProgress = false,
                error = error
            )
        )
    }
}
