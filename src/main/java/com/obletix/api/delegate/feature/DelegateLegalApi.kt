/*
 * Splits the legal API across two backends: consent lists are read through the apollo
 * implementation and written through the retrofit one, with no state shared between them.
 */
package com.obletix.api.delegate.feature

import arrow.core.Either
import com.obletix.api.ApiError
import com.obletix.api.feature.LegalApi
import com.obletix.legal.UserConsent

/**
 * Delegated implementation of the legal API.
 */
class DelegateLegalApi(
    private val apollo: LegalApi,
    private val retrofit: LegalApi
): LegalApi {

    override suspend fun getUserConsentList(): Either<ApiError, List<UserConsent>> = apollo.getUserConsentList()

    override fun setUserConsentList(consents: List<UserConsent>) = retrofit.setUserConsentList(consents)

}
