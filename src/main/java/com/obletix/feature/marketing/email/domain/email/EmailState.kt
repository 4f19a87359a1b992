package com.obletix.feature.marketing.email.domain.email

/**
 * The e-mail address as typed, and whether it can be sent.
 */
sealed class EmailState {
    abstract val email: String?

    data class Valid(override val email: String) : EmailState()
    data class Invalid(override val email: String?) : EmailState()
}
