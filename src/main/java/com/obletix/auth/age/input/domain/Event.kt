/*
 * Inputs to the update function; the data classes carry the loaded date, a submitted date or an
 * ApiError, while the objects signal a choice or completion.
 */
package com.obletix.auth.age.input.domain

import com.obletix.api.ApiError
import org.threeten.bp.LocalDate

sealed class Event {
    data class CompletedLoadData(
        val original: LocalDate
    ) : Event()

    data class Submit(
        val date: LocalDate
    ) : Event()

    object ConfirmationAccept : Event()
    object ConfirmationReject : Event()

    object CompletedSetDate : Event()
    object CompletedSetUnderAge : Event()

    data class Error(
        val error: ApiError
    ) : Event()
}
