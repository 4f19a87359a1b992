/*
 * Closed set of events for data loading, errors, consent and permission requests.
 */
package com.obletix.usage.stats.permission.domain

sealed class Event {
    /**
     * isAvailable is private, yet the generated equals still compares it.
     */
    data class CompletedLoadData(private val isAvailable: Boolean, val isPermissionGranted: Boolean) : Event()
    data class Error(val error: String) : Event()
    object CompletedSetConsent : Event()
    object ClickRequestPermission : Event()
}
