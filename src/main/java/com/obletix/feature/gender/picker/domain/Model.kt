/*
 * Serializable state with a progress flag and a gender, defaulting to idle and Unknown.
 */
package com.obletix.feature.gender.picker.domain

import com.obletix.user.UserGender

import kotlinx.serialization.Serializable

@Serializable
internal data class Model(
    val isInProgress: Boolean = false ,
    val gender: UserGender = UserGender.Unknown
)
