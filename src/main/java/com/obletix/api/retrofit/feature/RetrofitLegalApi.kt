/*
 * Submits the user's consent choices and converts the consents the service returns back into
 * domain objects. The submission is exposed as an Rx Single, with rxSingle running the suspending
 * request inside it.
 */
package com.obletix.api.retrofit.feature

import arrow.core.Either
import com.obletix.api.ApiError
import com.obletix.api.feature.LegalApi
import com.obletix.api.retrofit.Converter
import com.obletix.api.retrofit.converter.UserConsentConverter
import com.obletix.api.retrofit.error.ResponseParser
import com.obletix.api.retrofit.obletix.ObletixApi
import com.obletix.api.retrofit.obletix.model.UserConsentRestModel
import com.obletix.api.retrofit.obletix.request.SubmitUserConsentListRequest
import com.obletix.legal.UserConsent
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle

internal class RetrofitLegalApi(
    private val api: ObletixApi,
    private val parser: ResponseParser
) : LegalApi {
    private val consent: Converter<UserConsentRestModel, UserConsent> = UserConsentConverter()

    override suspend fun getUserConsentList(): Either<ApiError, List<UserConsent>> =
        TODO()

    override fun setUserConsentList(list: List<UserConsent>): Single<Either<ApiError, List<UserConsent>>> = rxSingle {
        // Each consent is reduced to the plain code and status values for the request body.
        val payload = SubmitUserConsentListRequest(list.map { UserConsentRestModel(it.code.code, it.status.status) } )
        // A request failure stays a Left, and on success every returned model is converted back.
        parser.toEither { api.setUserConsentList(payload) }.map { response -> response.data.map { consent.convert(it) } }
    }
}
