/*
 * Exposes a coroutine Flow of events as a Mobius event source, collecting it inside an Rx Flowable
 * and handing each event to the consumer.
 */
package com.obletix.navigation.conductor.delegate

import com.spotify.mobius.EventSource
import com.spotify.mobius.disposables.Disposable
import com.spotify.mobius.functions.Consumer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.rx2.rxFlowable

class DelegateEventSource<E>(val delegate: Flow<E>) : EventSource<E> {

    override fun subscribe(eventConsumer: Consumer<E>): Disposable {
        val disposable = rxFlowable<Unit> {
            delegate.onEach { event ->
                eventConsumer.accept(event)
            }.collect()
        }.subscribe()
        // Disposing the returned handle disposes the Rx subscription, which cancels the collecting
        // coroutine.
        return Disposable {
            disposable.dispose()
        }
    }
}
