/*
 * Fans each Analytics call out over the delegate list and catches nothing, so an exception thrown
 * by one delegate keeps the call from reaching the delegates after it. An empty list makes every
 * call do nothing.
 */
package com.obletix.analytics.delegate

import com.obletix.analytics.Analytics
import com.obletix.analytics.AnalyticsEvent
import com.obletix.user.UserProfile

/**
 * Hands every call to each delegate in list order.
 */
class DelegateAnalytics(private val delegates: List<Analytics>) : Analytics {

    override fun init() = delegates.forEach { it.init() }

    override fun identify(profile: UserProfile) = delegates.forEach { it.identify(profile) }

    override fun track(event: AnalyticsEvent) = delegates.forEach { it.track(event) }

    override fun property(name: String, value: Any) = delegates.forEach { it.property(name, value) }

    override fun flush() = delegates.forEach { it.flush() }

    override fun alias(id: String) = delegates.forEach { it.alias(id) }
}
