/*
 * The summary's confirm request and the two outcomes the effect reports.
 */
package com.obletix.feature.legal.privacy.summary.domain

sealed class Event {
    object Confirm : Event()
    object ConfirmCompleted : Event()
    object ConfirmFailed : Event()
}
