/*
 * Serializable user token record; token fields default to empty strings and retry to zero when
 * omitted.
 */
package com.obletix.auth

import kotlinx.serialization.Serializable

@Serializable
data class UserToken(
    val id: Long,
    val token: String = "",
    val refreshToken: String = "",
    val retry: Int = 0
)
