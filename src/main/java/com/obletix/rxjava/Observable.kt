/*
 * Adds immediateDebounce to Observable, using ImmediateDebounceTransformer's default computation
 * scheduler.
 */
package com.obletix.rxjava

import com.obletix.rxjava.transformer.ImmediateDebounceTransformer

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

fun <T> Observable<T>.immediateDebounce(timeout: Long, unit: TimeUnit): Observable<T> {
    return compose(ImmediateDebounceTransformer(timeout, unit))
}
