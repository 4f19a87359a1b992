package com.obletix.analytics.facebook

import com.obletix.analytics.Analytics
import com.obletix.analytics.AnalyticsEvent
import com.obletix.log.LogService
import com.obletix.user.UserProfile

/**
 * Plain stand-in for Facebook app events (the Facebook SDK is not served here): events go to the
 * debug log only.
 */
class FacebookAnalytics(private val log: LogService) : Analytics {

    override fun init() {}

    override fun identify(profile: UserProfile) {}

    override fun track(event: AnalyticsEvent) {
        log.debug("Facebook event ${event.screen} - ${event.event}")
    }

    override fun property(name: String, value: Any) {}

    override fun flush() {}

    override fun alias(id: String) {}
}
