package com.obletix.analytics

/**
 * The screens that analytics events name as their category.
 */
object AnalyticsScreen {
    enum class Auth {
        ParentalConsent
    }
}
