/*
 * Inputs to the landing flow: init completing with a flavour, and the get-started tap.
 */
package com.obletix.feature.auth.landing.domain

import com.obletix.feature.auth.landing.domain.data.ApplicationFlavour

sealed class Event {
    data class InitComplete(val flavour: ApplicationFlavour): Event()
    object GetStartedClicked: Event()
}
