/*
 * Sealed, serializable set of error cases, either wrapping an API error, carrying a date, or
 * standing alone as an object, so whole values can be encoded with kotlinx.serialization.
 */
package com.obletix.feature.auth.user.details.error

import com.obletix.api.ApiError
import com.obletix.serializer.LocalDateSerializer
import kotlinx.serialization.Serializable
import org.threeten.bp.LocalDate

@Serializable
sealed class AuthUserDetailsError {
    @Serializable
    data class Api(val error: ApiError) : AuthUserDetailsError()

    @Serializable
    data class Confirmation(
        @Serializable(with = LocalDateSerializer::class)
        val date: LocalDate
    ) : AuthUserDetailsError()

    @Serializable
    object UnderAge: AuthUserDetailsError()

    @Serializable
    object Gender : AuthUserDetailsError()
}
