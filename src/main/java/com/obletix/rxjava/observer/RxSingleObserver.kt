/*
 * Logs a Single's subscription and success value at debug level and its error through Logger.e; a
 * Single has no completion callback.
 */
package com.obletix.rxjava.observer

import com.obletix.log.Logger
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

class RxSingleObserver<T : Any> : SingleObserver<T> {
  override fun onSubscribe(d: Disposable) { Logger.d(d.toString()) }
  override fun onSuccess(t: T) { Logger.d(t.toString()) }
  override fun onError(e: Throwable) { Logger.e(e) }
}
