/*
 * Side effects requested by events: open terms or dismiss.
 */
package com.obletix.feature.help.cytatro.domain

sealed class Task {
    sealed class Navigate : Task() {
        object TermsAndConditions : Navigate()
        object Dismiss : Navigate()
    }
}
