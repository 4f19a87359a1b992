/*
 * Closed set of events: updating the gender, submitting, dismissing, or resuming.
 */
package com.obletix.feature.gender.picker.domain

import com.obletix.user.UserGender

internal sealed class Event {
    data class Update(val gender: UserGender) : Event()
    data object Submit  : Event()
    data object Dismiss : Event()
    data object Resume  : Event()
}
