/*
 * Events of the user-details step: view input, dialog answers, effect results, and the Compose
 * form's requests, which the update ignores.
 */
package com.obletix.feature.auth.user.details.domain

import com.obletix.api.ApiError
import com.obletix.user.UserGender
import org.threeten.bp.LocalDate

sealed class Event {
    data class CompletedInit(val gender: UserGender) : Event()

    data class DateChanged(val date: LocalDate) : Event()
    data class GenderChanged(val gender: UserGender) : Event()

    /**
     * Carries the date read from the picker at tap time; the update stores it in the model.
     */
    data class ClickedSubmit(val date: LocalDate) : Event()

    object ConfirmationAccept : Event()
    object ConfirmationReject : Event()

    object CompletedSubmit : Event()
    object CompletedSetUnderAge : Event()

    data class Error(val error: ApiError) : Event()

    /**
     * The nested Date, Gender and Submit requests come from the Compose form. The update returns
     * empty for each of them.
     */
    sealed class Date : Event() {
        object Change : Date()
    }

    sealed class Gender : Event() {
        object Change : Gender()
    }

    sealed class Submit : Event() {
        object Trigger : Submit()
    }
}
