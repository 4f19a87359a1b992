/*
 * Serializable sealed error type: either a network failure carrying its message, or an unknown
 * failure.
 */
package com.obletix.feature.activity.list.domain

import kotlinx.serialization.Serializable

@Serializable
sealed class UserActivityError {
    @Serializable
    data class Network(val message: String): UserActivityError()
    @Serializable
    object Unknown: UserActivityError()
}
