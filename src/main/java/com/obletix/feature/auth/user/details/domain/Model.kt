/*
 * Serializable state for entering a date and a gender. Every field has a default, so Model() is
 * the empty starting state.
 */
package com.obletix.feature.auth.user.details.domain

import com.obletix.serializer.LocalDateSerializer
import com.obletix.user.UserGender
import com.obletix.feature.auth.user.details.error.AuthUserDetailsError
import org.threeten.bp.LocalDate
import kotlinx.serialization.Serializable

@Serializable
data class Model(
    val isInProgress: Boolean = false,
    val isInNavigation: Boolean = false,
    @Serializable(with = LocalDateSerializer::class) val date: LocalDate? = null,
    val gender: UserGender = UserGender.Unknown,
    val error: AuthUserDetailsError? = null,
)
