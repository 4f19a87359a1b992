/*
 * init returns the starting model with its initial effects; first packs varargs into that pair,
 * collapsing duplicate effects.
 */
package com.obletix.architecture

interface FlowInit<M, F> {

    fun init(model: M): First<M, F>

    data class First<M, F>(val model: M, val effects: Set<F> = emptySet())

    fun <M, F> first(model: M, vararg effects: F): First<M, F> = First(model, effects.toSet())
}
