/*
 * The button tap and the three outcomes a permission request reports back.
 */
package com.obletix.feature.location.permission.domain

import com.obletix.feature.location.permission.domain.error.LocationPermissionError

sealed class Event {
    object ClickedCta : Event()
    object PermissionDenied : Event()
    object LocationLoaded : Event()
    data class ErrorTriggered(val error: LocationPermissionError) : Event()
}
