/*
 * Represents a user's date of birth as a serializable sealed type: either a calculated or a
 * modified LocalDate, each encoded through LocalDateSerializer, or Undefined.
 */
package com.obletix.feature.auth.user.details.domain

import com.obletix.serializer.LocalDateSerializer
import kotlinx.serialization.Serializable
import org.threeten.bp.LocalDate

@Serializable
sealed class UserDateOfBirth {
    @Serializable
    data class Calculated(@Serializable(with = LocalDateSerializer::class) val date: LocalDate) : UserDateOfBirth()

    @Serializable
    data class Modified(@Serializable(with = LocalDateSerializer::class) val date: LocalDate) : UserDateOfBirth()

    /**
     * Undefined carries no date.
     */
    @Serializable
    object Undefined : UserDateOfBirth()
}
