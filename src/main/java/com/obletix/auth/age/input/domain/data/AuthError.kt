/*
 * Serializable outcomes of the age step: under age, a wrapped API error, or a date awaiting
 * confirmation.
 */
package com.obletix.auth.age.input.domain.data

import com.obletix.api.ApiError
import com.obletix.serializer.LocalDateSerializer
import kotlinx.serialization.Serializable
import org.threeten.bp.LocalDate

@Serializable
sealed class AuthError {

    @Serializable
    object UnderAge : AuthError()

    @Serializable
    data class Api(val error: ApiError) : AuthError()

    @Serializable
    data class Confirmation(
        @Serializable(with = LocalDateSerializer::class)
        val date: LocalDate
    ) : AuthError()
}
