package com.obletix.navigation.conductor.mobius.empty

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

/**
 * Handles no effects: every effect is dropped and no events come back.
 */
class EmptyEffects<F, E> : ObservableTransformer<F, E> {
    override fun apply(upstream: Observable<F>): ObservableSource<E> =
        upstream.ignoreElements().toObservable()
}
