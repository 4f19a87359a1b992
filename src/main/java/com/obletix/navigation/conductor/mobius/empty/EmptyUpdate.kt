package com.obletix.navigation.conductor.mobius.empty

import com.spotify.mobius.Next
import com.spotify.mobius.Update

/**
 * Leaves the model as it is for every event.
 */
class EmptyUpdate<M, E, F> : Update<M, E, F> {
    override fun update(model: M, event: E): Next<M, F> = Next.noChange()
}
