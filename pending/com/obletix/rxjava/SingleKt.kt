/*
 * Runs a dependent Single after success, then re-emits the original value.
 */
package com.obletix.rxjava

import io.reactivex.Single

fun <T> Single<T>.flatMapKeepResult(other: (T) -> Single<*>): Single<T> =
  this.flatMap { other(it).map { _ -> it } }
