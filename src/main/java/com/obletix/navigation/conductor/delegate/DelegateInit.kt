/*
 * Adapts a FlowInit to a Mobius Init by copying the returned model and effects into a First.
 */
package com.obletix.navigation.conductor.delegate

import com.spotify.mobius.First
import com.spotify.mobius.Init
import com.obletix.architecture.FlowInit

class DelegateInit<M, F>(private val delegate: FlowInit<M, F>) : Init<M, F> {
    override fun init(model: M): First<M, F> = delegate.init(model).let { First.first(it.model, it.effects) }
}
