/*
 * Observes a Maybe only to log it: the subscription and success value go to debug output via
 * toString, and errors go to Logger.e.
 */
package com.obletix.rxjava.observer

import com.obletix.log.Logger
import io.reactivex.MaybeObserver
import io.reactivex.disposables.Disposable

class RxMaybeObserver<T : Any> : MaybeObserver<T> {
  override fun onSuccess(t: T) { Logger.d(t.toString()) }
  override fun onSubscribe(d: Disposable) { Logger.d(d.toString()) }
  override fun onError(e: Throwable) { Logger.e(e) }
  /**
   * Completion without a value leaves no log entry.
   */
  override fun onComplete() { }
}
