/*
 * Errors a submission can show: an API error, a storage error, or an unknown error with an
 * optional message.
 */
package com.obletix.feature.submission.domain.error

import com.obletix.api.ApiError
import com.obletix.storage.StorageError
import kotlinx.serialization.Serializable

@Serializable
sealed class ErrorState {
    @Serializable
    data class Api(val error: ApiError) : ErrorState()

    @Serializable
    data class Storage(val error: StorageError) : ErrorState()

    @Serializable
    data class Unknown(val message: String?) : ErrorState()
}
