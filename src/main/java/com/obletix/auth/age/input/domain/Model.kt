/*
 * Serializable immutable state pairing an original and a modified date with loaded and modified
 * flags and an optional AuthError.
 */
package com.obletix.auth.age.input.domain

import com.obletix.auth.age.input.domain.data.AuthError
import com.obletix.serializer.LocalDateSerializer
import kotlinx.serialization.Serializable
import org.threeten.bp.LocalDate

/**
 * Both dates default to LocalDate.now() when constructed or when absent from decoded input;
 * threetenbp LocalDate needs the custom serializer.
 */
@Serializable
data class Model(
    val isDataLoaded: Boolean = false,
    val isModified: Boolean = false,
    @Serializable(with = LocalDateSerializer::class)
    val original: LocalDate = LocalDate.now(),
    @Serializable(with = LocalDateSerializer::class)
    val modified: LocalDate = LocalDate.now(),
    val error: AuthError? = null
)
