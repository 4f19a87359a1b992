package com.obletix.analytics

/**
 * A screen as analytics names it.
 */
interface AnalyticsScreen {
    val name: String

    enum class Auth : AnalyticsScreen {
        ParentalConsent
    }
}
