/*
 * Supplies the pool's io, computation and ui schedulers from RxJava's shared schedulers, with ui
 * bound to the Android main thread.
 */
package com.obletix.rxjava.android

import com.obletix.rxjava.SchedulerPool

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AndroidSchedulerPool : SchedulerPool {
    override val io: Scheduler get() = Schedulers.io()
    override val computation: Scheduler get() = Schedulers.computation()
    override val ui: Scheduler get() = AndroidSchedulers.mainThread()
}
