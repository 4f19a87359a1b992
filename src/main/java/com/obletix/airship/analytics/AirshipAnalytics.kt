/*
 * Implements the app's Analytics interface on top of the Airship SDK. Each active call passes its
 * work to UAirship.shared as a callback rather than touching Airship directly. alias and identify
 * set the Airship contact identity, and identify also stores the user's names as attributes. track
 * and screen record custom events and screen views, while flush and property do nothing.
 */
package com.obletix.airship.analytics

import com.obletix.analytics.AnalyticsEvent
import com.obletix.analytics.AnalyticsScreen
import com.obletix.analytics.Analytics
import com.obletix.user.UserProfile
import com.urbanairship.UAirship

class AirshipAnalytics : Analytics {

    // Airship needs no start of its own: the calls below wait until it is ready.
    override fun init() = Unit

    override fun flush() {
        // Do nothing
    }

    override fun alias(id: String) {
        UAirship.shared { airship ->
            airship.contact.identify(id)
        }
    }

    override fun identify(user: UserProfile) {
        UAirship.shared { airship ->
            airship.contact.identify(user.id.toString())
            // Both names go through one attribute editor and take effect together at the final
            // apply(); a null name adds no attribute.
            airship.contact.editAttributes().apply {
                user.firstName?.let {
                    setAttribute("first_name", it)
                }
                user.lastName?.let {
                    setAttribute("last_name", it)
                }
            }.apply()
        }
    }

    override fun property(
        key: String,
        value: Any
    ) {
        // Do nothing
    }

    /**
     * Not an override, so callers must hold this concrete type to record screen views.
     */
    fun screen(screen: AnalyticsScreen) {
        UAirship.shared { airship ->
            airship.analytics.trackScreen(screen.name)
        }
    }

    override fun track(event: AnalyticsEvent) {
        UAirship.shared { airship ->
            airship.analytics.addEvent(event.toEvent())
        }
    }
}
