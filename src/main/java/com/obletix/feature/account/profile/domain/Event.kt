/*
 * Sealed hierarchy of events for the profile screen, grouped by what they concern. Exit, reset and
 * submit sit at the top level, the avatar, name and payment groups each hold an edit request, and
 * referral holds its own actions.
 */
package com.obletix.feature.account.profile.domain

sealed class Event {
    object Exit : Event()
    object Reset : Event()
    object Submit : Event()

    sealed class Avatar : Event() {
        object Edit : Avatar()
    }

    sealed class Name : Event() {
        object Edit : Name()
    }

    sealed class Payment : Event() {
        object Edit : Payment()
    }

    sealed class Referral : Event() {
        /**
         * This is the only event that carries data, a referral code string.
         */
        data class Code(val code: String) : Referral()
        object Copy : Referral()
        object Invite : Referral()
        object MoreInfo : Referral()
    }
}
