package com.obletix.feature.settings.communication.domain

import com.obletix.error.ErrorResult

sealed class Event {
    /**
     * A preference left null was not in the answer and keeps its current value.
     */
    data class DataLoadComplete(
        val emailPreference: Boolean? = null,
        val phonePreference: Boolean? = null
    ) : Event()

    data class Error(val error: ErrorResult) : Event()
}
