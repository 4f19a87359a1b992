/*
 * Sealed events for exhaustive matching: an error with a nullable message, or one of three update
 * steps.
 */
package com.obletix.app.update.domain

import com.obletix.update.Availability

sealed class Event {

    data class Error(
        val message: String?
    ) : Event()

    sealed class Update : Event() {

        data object Start : Update()
        data class Available(val availability: Availability) : Update()
        data class Complete(val isSuccess: Boolean) : Update()

    }

}
