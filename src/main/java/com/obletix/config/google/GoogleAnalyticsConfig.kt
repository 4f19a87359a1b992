/*
 * Reads the analytics key from a system property on every access, with a fixed default when unset.
 */
package com.obletix.config.google

import com.obletix.config.AnalyticsConfig

class GoogleAnalyticsConfig constructor() : AnalyticsConfig {

    private companion object {
        private const val MIXPANEL_KEY = "obletix.mixpanel.key"
    }

    override val mixPanelKey: String get() = System.getProperty(MIXPANEL_KEY, "YOUR_MIXPANEL_KEY")
}
