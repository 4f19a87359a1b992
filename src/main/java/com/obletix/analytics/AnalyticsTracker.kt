package com.obletix.analytics

/**
 * The analytics identity that other services, such as dynamic links, attach to their requests.
 */
interface AnalyticsTracker {
    val distinctId: String?
}
