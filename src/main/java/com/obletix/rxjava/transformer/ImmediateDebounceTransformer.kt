/*
 * Passes the first upstream item through at once and debounces every later item. publish shares
 * one upstream subscription between both branches.
 */
package com.obletix.rxjava.transformer

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class ImmediateDebounceTransformer<T>(
        private val timeout: Long,
        private val unit: TimeUnit,
        private val scheduler: Scheduler
) : ObservableTransformer<T, T> {

    constructor(timeout: Long, unit: TimeUnit) : this(
            timeout = timeout,
            unit = unit,
            scheduler = Schedulers.computation()
    )

    override fun apply(upstream: Observable<T>): ObservableSource<T> {
        // concat subscribes to the debounce branch only after take(1) completes, so the first item
        // is never delayed. With a 300 ms timeout, items at 0, 50 and 400 ms come out at 0, 350
        // and 700 ms.
        return upstream.publish { shared ->
            Observable.concat(
                    shared.take(1),
                    shared.debounce(timeout, unit, scheduler)
            )
        }
    }
}
