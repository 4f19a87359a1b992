/*
 * Screen-ready state that holds the date as text instead of a LocalDate.
 */
package com.obletix.feature.auth.user.details.domain

import com.obletix.user.UserGender

internal data class Render(
    val isInProgress: Boolean,
    val date: String?,
    val gender: UserGender,
    val error: Error?,
) {

    /**
     * True only when a date exists and the gender is not Unknown.
     */
    val isValid: Boolean
        get() = (date != null) && (gender != UserGender.Unknown)
}
