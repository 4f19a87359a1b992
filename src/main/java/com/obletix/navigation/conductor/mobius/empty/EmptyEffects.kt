package com.obletix.navigation.conductor.mobius.empty

import io.reactivex.Observable
import io.reactivex.ObservableTransformer

/**
 * Consumes every effect and emits no event.
 */
class EmptyEffects<F, E> : ObservableTransformer<F, E> {
    override fun apply(upstream: Observable<F>): Observable<E> = upstream.ignoreElements().toObservable()
}
