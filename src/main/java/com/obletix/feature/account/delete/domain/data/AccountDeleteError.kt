/*
 * Serializable account-deletion error that either wraps an ApiError or carries an optional
 * message.
 */
package com.obletix.feature.account.delete.domain.data

import com.obletix.api.ApiError
import kotlinx.serialization.Serializable

@Serializable
sealed class AccountDeleteError {
    @Serializable
    data class Api(val error: ApiError) : AccountDeleteError()
    @Serializable
    data class Unknown(val message: String?) : AccountDeleteError()
}
