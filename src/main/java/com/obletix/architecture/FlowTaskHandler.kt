package com.obletix.architecture

import kotlinx.coroutines.flow.Flow

/**
 * Turns one task of type T into a flow of events of type E; runs as the loop's FlowEffect.
 */
interface FlowTaskHandler<T, E> : FlowEffect<T, E> {

    fun take(task: T): Flow<E>

    override fun effect(eff: T): Flow<E> = take(eff)
}
