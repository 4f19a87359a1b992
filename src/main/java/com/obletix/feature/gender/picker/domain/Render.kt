/*
 * Same two values as Model, without defaults or serialization.
 */
package com.obletix.feature.gender.picker.domain

import com.obletix.user.UserGender

internal data class Render(
    val isInProgress: Boolean,
    val gender: UserGender
)
