package com.obletix.architecture

/**
 * Turns a model M into the render R that a Compose screen draws.
 */
interface FlowReducer<M, R> {

    fun reduce(model: M): R
}
