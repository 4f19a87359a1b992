package com.obletix.base.lifecycle

import io.reactivex.Observable

/**
 * Ends the stream with the presenter's lifecycle.
 */
fun <T> Observable<T>.bindToLifecycle(lifecycle: PresenterLifecycle): Observable<T> =
    compose(lifecycle.bindToLifecycle<T>())
