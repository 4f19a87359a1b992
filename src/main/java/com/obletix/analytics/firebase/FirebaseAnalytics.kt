package com.obletix.analytics.firebase

import com.obletix.analytics.Analytics
import com.obletix.analytics.AnalyticsEvent
import com.obletix.user.UserProfile

/**
 * Plain stand-in for Firebase Analytics (firebase-analytics is not served here): it records
 * nothing.
 */
class FirebaseAnalytics : Analytics {

    override fun init() {}

    override fun identify(profile: UserProfile) {}

    override fun track(event: AnalyticsEvent) {}

    override fun property(name: String, value: Any) {}

    override fun flush() {}

    override fun alias(id: String) {}
}
