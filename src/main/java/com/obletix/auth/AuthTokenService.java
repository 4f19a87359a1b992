/*
 * Obtains an API token from a phone number or from a refresh token, delivering either an
 * ErrorResult or the token string to the continuation.
 */
package com.obletix.auth;

import arrow.core.Either;

import com.obletix.error.ErrorResult;

import kotlin.coroutines.Continuation;

public interface AuthTokenService {
	Object getApiToken(String phoneNumber, Continuation<? super Either<? extends ErrorResult, String>> cont);

	Object getRefreshedApiToken(String refreshToken, Continuation<? super Either<? extends ErrorResult, String>> cont);
}
