package com.obletix.repository

import com.obletix.api.ApiError
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Why a repository could not give its data: the API refused or failed, or the device's storage did.
 */
@Serializable
sealed class RepositoryError {

    @Serializable
    data class Api(val error: ApiError) : RepositoryError()

    @Serializable
    data class Storage(
        // A Throwable has no serializer, so a restored model keeps only the Storage state.
        @Transient
        val error: Throwable = Throwable()
    ) : RepositoryError()
}
