/*
 * Sealed set of inputs for a phone-and-country form: a resume signal, clicks, field edits, and
 * results of setup and validation, so a when over Event can be exhaustive.
 */
package com.obletix.feature.auth.verification.request.domain

import com.obletix.telephony.CountryCode

internal sealed class Event {
    data object Resume : Event()

    sealed class Click : Event() {
        data object DismissError : Click()
        data object Submit : Click()
        data object Country : Click()
    }

    sealed class Change : Event() {
        data class Phone(val value: String) : Change()
        data class Country(val value: CountryCode) : Change()
    }

    data class Error(val error: ValidationError) : Event()
    data class InitComplete(val data: DataState) : Event()
    /**
     * Pairs the Modified state that was checked with the DataState produced for it.
     */
    data class Validated(val query: DataState.Modified, val result: DataState) : Event()
}
