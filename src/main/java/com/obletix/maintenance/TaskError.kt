package com.obletix.maintenance

import com.obletix.api.ApiError

/**
 * Task Error modelling
 */
sealed class TaskError(message: String? = null, cause: Throwable? = null) : Throwable(message, cause) {

    /**
     * API Error
     *
     * @param error Underlying Cause
     */
    data class Api(private val error: ApiError) : TaskError(cause = error)

    /**
     * Unknown Error
     *
     * @param error Underlying Cause
     */
    data class Unknown(private val error: Throwable) : TaskError(cause = error)
}
