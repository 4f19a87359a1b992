package com.obletix.base.lifecycle.rx

import com.obletix.base.lifecycle.PresenterLifecycle.Event
import io.reactivex.Observable
import io.reactivex.ObservableSource

/**
 * Ends a stream at the lifecycle event that closes the one current when it was subscribed: a
 * stream bound while attached ends at detach, one bound while the view exists ends when it is
 * destroyed, and so on.
 */
class PresenterLifecycleTransformer<T>(private val lifecycle: Observable<Event>) : LifecycleTransformer<T> {

    override fun apply(upstream: Observable<T>): ObservableSource<T> {
        val end = lifecycle.take(1).map { it.closing() }
            .flatMap { closing -> lifecycle.skip(1).filter { it == closing || it == Event.ON_DESTROY } }
        return upstream.takeUntil(end)
    }

    private fun Event.closing(): Event = when (this) {
        Event.ON_CREATE -> Event.ON_DESTROY
        Event.ON_CONTEXT_AVAILABLE -> Event.ON_CONTEXT_UNAVAILABLE
        Event.ON_CREATE_VIEW -> Event.ON_DESTROY_VIEW
        Event.ON_ATTACH -> Event.ON_DETACH
        Event.ON_DETACH -> Event.ON_DESTROY_VIEW
        Event.ON_DESTROY_VIEW -> Event.ON_CONTEXT_UNAVAILABLE
        Event.ON_CONTEXT_UNAVAILABLE, Event.ON_DESTROY -> Event.ON_DESTROY
    }
}
