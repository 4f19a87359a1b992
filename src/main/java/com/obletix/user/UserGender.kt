/*
 * Serializable gender values: the fixed cases carry a preset string, Other exposes its free text
 * as value, and Unknown leaves value null.
 */
package com.obletix.user

import kotlinx.serialization.Serializable

@Serializable
sealed class UserGender(open val value: String? = null) {
    @Serializable
    object Male: UserGender("male")

    @Serializable
    object Female: UserGender("female")

    @Serializable
    object NonBinary: UserGender("nonbinary")

    @Serializable
    data class Other(val sex: String = ""): UserGender(sex)

    @Serializable
    object Unknown: UserGender()
}
