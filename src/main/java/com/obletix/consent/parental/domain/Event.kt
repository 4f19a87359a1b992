/*
 * Events the update handles: a click, a saved consent and a failure.
 */
package com.obletix.consent.parental.domain

sealed class Event {
    object AgreeClicked : Event()
    object ConsentSet : Event()
    data class Error(val error: String) : Event()
}
