/*
 * Events of the e-mail form: the text changed, or submit tapped.
 */
package com.obletix.feature.marketing.email.domain

sealed class Event {
    data class Modify(val value: String) : Event()

    sealed class Click : Event() {
        object Submit : Click()
    }
}
