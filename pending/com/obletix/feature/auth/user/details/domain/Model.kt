package com.obletix.feature.auth.user.details.domain

import com.obletix.serializer.LocalDateSerializer
import com.obletix.user.UserGender
import java.time.LocalDate
import kotlinx.serialization.Serializable

/**
 * A null date and UserGender.Unknown mean nothing chosen yet; LocalDate needs the custom
 * serializer.
 */
@Serializable
internal data class Model(
    val isInProgress: Boolean = false,
    val isInNavigation: Boolean = false,
    @Serializable(with = LocalDateSerializer::class) val date: LocalDate? = null,
    val gender: UserGender = UserGender.Unknown,
    val error: Error? = null,
)
