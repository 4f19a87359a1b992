/*
 * Returns a Right's value; a Left is thrown, wrapped in Throwable unless already one.
 */
package com.obletix.arrow

import arrow.core.Either

fun <T> Either<Any, T>.rightOrThrow(): T = when (this) {
    is Either.Right -> { b }
    is Either.Left -> { val error = a; if (error is Throwable) throw(error) else throw(Throwable(error.toString())) }
}
