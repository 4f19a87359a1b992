/*
 * Adapts a flow-based effect handler to an RxJava transformer, merging each effect's flow of
 * events through flatMap.
 */
package com.obletix.navigation.conductor.delegate

import com.obletix.architecture.FlowEffect
import com.obletix.log.LogService

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

import kotlinx.coroutines.rx2.asObservable

class DelegateEffect<F, E : Any>(private val delegate: FlowEffect<F, E>, private val log: LogService) : ObservableTransformer<F, E> {
    override fun apply(upstream: Observable<F>): ObservableSource<E> {
        return upstream.flatMap(::getEvents)
    }

    /**
     * A throw while building the flow is logged and replaced by an empty stream, while errors the
     * flow emits later are logged and still passed downstream.
     */
    private fun getEvents(event: F): Observable<E> = try {
        delegate.effect(event)
            .asObservable()
            .doOnError(log::error)
    } catch (throwable: Throwable) {
        log.error(throwable)
        Observable.empty<E>()
    }
}
