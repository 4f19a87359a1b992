/*
 * Events the help feature handles: navigation requests and resume.
 */
package com.obletix.feature.help.cytatro.domain

sealed class Event {
    sealed class Navigate : Event() {
        object TermsAndConditions : Navigate()
        object Dismiss : Navigate()
    }

    object Resume : Event()
}
