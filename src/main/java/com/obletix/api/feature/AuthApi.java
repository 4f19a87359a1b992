/*
 * Phone-number authentication calls, each a Kotlin suspending function that completes with either
 * an ApiError or its result. Requesting a code, submitting a code and blocking registration each
 * take the phone number together with its PhoneCountry. Completing registration takes a request
 * object, and getUserCheckStatus takes no input at all.
 */
package com.obletix.api.feature;

import arrow.core.Either;

import com.obletix.api.ApiError;
import com.obletix.api.feature.request.SetRegistrationCompleteRequest;
import com.obletix.api.feature.response.GetVerificationCodeResponse;
import com.obletix.api.feature.response.SetRegistrationCompleteResponse;
import com.obletix.api.feature.response.SetVerificationCodeResponse;
import com.obletix.auth.UserCheckStatus;
import com.obletix.telephony.PhoneCountry;

import kotlin.coroutines.Continuation;

public interface AuthApi {

    Object getUserCheckStatus(Continuation<? super Either<? extends ApiError, UserCheckStatus>> continuation);

    /**
     * The result is typed as any subtype of GetVerificationCodeResponse, so an implementation may
     * return a more specific response.
     */
    Object getVerificationCode(PhoneCountry country, String phoneNumber, Continuation<? super Either<? extends ApiError, ? extends GetVerificationCodeResponse>> continuation);

    Object setVerificationCode(PhoneCountry country, String phoneNumber, String code, Continuation<? super Either<? extends ApiError, SetVerificationCodeResponse>> continuation);

    Object setRegistrationComplete(SetRegistrationCompleteRequest request, Continuation<? super Either<? extends ApiError, SetRegistrationCompleteResponse>> continuation);

    Object setRegistrationBlocked(PhoneCountry country, String phoneNumber, Continuation<? super Either<? extends ApiError, Boolean>> continuation);

}
