/*
 * Chains a dependent Single but still emits this Single's own result.
 */
package com.obletix.rxjava

import io.reactivex.Single

fun <T> Single<T>.flatMapKeepResult(other: (T) -> Single<*>): Single<T> {
    return flatMap { result -> other(result).map { result } }
}
