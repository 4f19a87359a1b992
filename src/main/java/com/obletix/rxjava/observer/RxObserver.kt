/*
 * Logs each stream event without acting on it: the subscription and every item go to debug output,
 * and errors go to Logger.e.
 */
package com.obletix.rxjava.observer

import com.obletix.log.Logger
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class RxObserver<T : Any> : Observer<T> {
  override fun onSubscribe(d: Disposable) { Logger.d(d.toString()) }
  override fun onNext(t: T) { Logger.d(t.toString()) }
  override fun onError(e: Throwable) { Logger.e(e) }
  /**
   * Completion is not logged.
   */
  override fun onComplete() { }
}
