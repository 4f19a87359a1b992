package com.obletix.marketing.email

/**
 * Whether the user gets the e-mail newsletter, and at which address, as the marketing settings
 * report it; Unavailable where the newsletter is not offered.
 */
sealed class EmailMarketingState {

    data class Available(val isEnabled: Boolean, val email: String?) : EmailMarketingState()

    object Unavailable : EmailMarketingState()
}
