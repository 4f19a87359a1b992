/*
 * Exposes the Mixpanel project key as a read-only property.
 */
package com.obletix.config

interface AnalyticsConfig {
    val mixPanelKey: String
}
