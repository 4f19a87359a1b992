/*
 * Reads user consents through a suspending call but writes them through an RxJava Single; both
 * carry ApiError or a consent list.
 */
package com.obletix.api.feature;

import arrow.core.Either;

import com.obletix.api.ApiError;
import com.obletix.legal.UserConsent;

import io.reactivex.Single;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface LegalApi {

    Object getUserConsentList(Continuation<? super Either<? extends ApiError, ? extends List<UserConsent>>> continuation);

    Single<Either<ApiError, List<UserConsent>>> setUserConsentList(List<UserConsent> consents);

}
