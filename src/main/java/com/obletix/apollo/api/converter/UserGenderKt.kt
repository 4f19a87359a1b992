package com.obletix.apollo.api.converter

import com.apollographql.apollo.api.Input
import com.obletix.apollo.type.GenderEnum
import com.obletix.apollo.type.GenderInput
import com.obletix.user.UserGender

/**
 * The match is exact: "male", "female" and "nonbinary"; null and "" are Unknown, anything else
 * is Other with that text.
 */
fun String?.toUserGender(): UserGender = when (this) {
    null, "" -> UserGender.Unknown
    "male" -> UserGender.Male
    "female" -> UserGender.Female
    "nonbinary" -> UserGender.NonBinary
    else -> UserGender.Other(this)
}

/**
 * Other sends its own text beside the OTHER category; Unknown is sent as UNKNOWN__.
 */
fun UserGender.toGenderInput(): GenderInput = when (this) {
    UserGender.Male -> GenderInput(GenderEnum.MALE, Input.absent())
    UserGender.Female -> GenderInput(GenderEnum.FEMALE, Input.absent())
    UserGender.NonBinary -> GenderInput(GenderEnum.NONBINARY, Input.absent())
    is UserGender.Other -> GenderInput(GenderEnum.OTHER, Input.optional(sex))
    UserGender.Unknown -> GenderInput(GenderEnum.UNKNOWN__, Input.absent())
}
