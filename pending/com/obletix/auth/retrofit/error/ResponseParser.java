/*
 * Contract that runs a Retrofit request function and hands the continuation either an ErrorResult
 * or the typed result.
 */
package com.obletix.auth.retrofit.error;

import arrow.core.Either;

import com.obletix.error.ErrorResult;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import retrofit2.Response;

public interface ResponseParser {
	<T> Object toEither(Function1<? super Continuation<? super Response<T>>, ?> make, Continuation<? super Either<? extends ErrorResult, ? extends T>> cont);
}
