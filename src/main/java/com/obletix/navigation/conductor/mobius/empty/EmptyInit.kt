package com.obletix.navigation.conductor.mobius.empty

import com.spotify.mobius.First
import com.spotify.mobius.Init

/**
 * Starts the loop from the given model with no effects.
 */
class EmptyInit<M, F> : Init<M, F> {
    override fun init(model: M): First<M, F> = First.first(model)
}
