/*
 * Sealed render state for the marketing option; both cases expose isValid, and Unavailable is
 * always valid.
 */
package com.obletix.feature.payment.settings.domain.marketing

import com.obletix.feature.marketing.email.domain.email.EmailState

sealed class MarketingRender {

    abstract val isValid: Boolean

    data class Available(
        val isEnabled: Boolean,
        val email: EmailState,
        val isDifferent: Boolean
    ): MarketingRender() {

        /**
         * An invalid email passes only when isDifferent is false.
         */
        override val isValid: Boolean = email is EmailState.Valid || !isDifferent
    }

    object Unavailable: MarketingRender() {
        override val isValid: Boolean = true
    }
}
