/*
 * Adds an immediateDebounce operator to any Observable by composing an
 * ImmediateDebounceTransformer built from the timeout and unit.
 */
package com.obletix.rxjava

import com.obletix.rxjava.transformer.ImmediateDebounceTransformer
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

fun <T> Observable<T>.immediateDebounce(
  timeout: Long,
  unit: TimeUnit
): Observable<T> =
  compose(ImmediateDebounceTransformer(timeout, unit))
