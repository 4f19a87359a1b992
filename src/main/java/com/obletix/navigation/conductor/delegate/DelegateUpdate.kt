/*
 * Adapts a FlowUpdate to the Mobius Update interface by converting each FlowUpdate result into the
 * equivalent Mobius Next.
 */
package com.obletix.navigation.conductor.delegate

import com.spotify.mobius.Next
import com.spotify.mobius.Update
import com.obletix.architecture.FlowUpdate
import com.obletix.architecture.FlowUpdate.Result

class DelegateUpdate<M, E, F>(private val delegate: FlowUpdate<M, E, F>) : Update<M, E, F> {

    /**
     * Empty leaves the model unchanged with no effects, Update replaces the model and emits
     * effects, and Effects emits effects while keeping the current model.
     */
    override fun update(model: M, event: E): Next<M, F> = delegate.update(model, event).let { result ->
        when (result) {
            is Result.Empty -> Next.noChange()
            is Result.Update -> Next.next(result.model, result.effects)
            is Result.Effects -> Next.dispatch(result.effects)
        }
    }
}
