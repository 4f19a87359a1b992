/*
 * Implements CognitoApi by running the getCognitoIdentity request through ResponseParser. The data
 * field of a successful body is converted into a CognitoIdentity, while any failure stays an
 * ApiError.
 */
package com.obletix.api.retrofit.feature

import arrow.core.Either
import com.obletix.api.ApiError
import com.obletix.api.feature.CognitoApi
import com.obletix.api.retrofit.Converter
import com.obletix.api.retrofit.converter.CognitoIdentityConverter
import com.obletix.api.retrofit.error.ResponseParser
import com.obletix.api.retrofit.obletix.ObletixApi
import com.obletix.api.retrofit.obletix.model.CognitoIdentityRestModel
import com.obletix.cognito.CognitoIdentity

internal class RetrofitCognitoApi(
    private val api: ObletixApi,
    private val parser: ResponseParser,
) : CognitoApi {

    private val converter: Converter<CognitoIdentityRestModel, CognitoIdentity> = CognitoIdentityConverter()

    override suspend fun getCognitoIdentity(): Either<ApiError, CognitoIdentity> {
        // The conversion runs only on success; a 404, for example, returns NotFound without the
        // converter being called.
        return parser.toEither { api.getCognitoIdentity() }.map { converter.convert(it.data) }
    }

}
