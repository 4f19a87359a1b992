/*
 * Reports app usage to Mixpanel by wrapping a MixpanelAPI instance that init obtains. Until that
 * instance exists, whether because init was not called or because it failed, every other method
 * does nothing. identify copies profile fields onto the Mixpanel people record. track names each
 * event as "screen - event" and turns its property map into JSON.
 */
package com.obletix.analytics.mixpanel

import android.app.Application
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.obletix.analytics.Analytics
import com.obletix.analytics.AnalyticsEvent
import com.obletix.analytics.AnalyticsTracker
import com.obletix.config.AnalyticsConfig
import com.obletix.log.LogService
import com.obletix.user.UserGender
import com.obletix.user.UserProfile
import org.json.JSONObject
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.temporal.ChronoUnit

class MixpanelAnalytics(private val application: Application,
                        private val config: AnalyticsConfig,
                        private val log: LogService)
    : Analytics, AnalyticsTracker {

    /**
     * Stays null until init succeeds, so the safe calls below silently drop all data in that case.
     */
    private var mixpanel: MixpanelAPI? = null

    override val distinctId: String?
        get() = mixpanel?.distinctId

    override fun init() {
        try {
            // Any Throwable from getInstance is logged, not rethrown, which leaves mixpanel null.
            mixpanel = MixpanelAPI.getInstance(application, config.mixPanelKey)
        } catch (error: Throwable) {
            log.error(error)
        }
    }

    override fun alias(id: String) {
        mixpanel?.alias(id, null)
    }

    override fun identify(user: UserProfile) {
        if (mixpanel != null) {
            val identifier = user.id.toString()

            mixpanel?.identify(identifier)
            mixpanel?.people?.identify(identifier)
            mixpanel?.people?.set("user_id", user.id)
            mixpanel?.people?.set("date_of_birth", user.dateOfBirth)
            // Counts whole years only, so a birth date one day short of 30 years ago gives 29.
            user.dateOfBirth?.let { mixpanel?.people?.set("age", it.until(OffsetDateTime.now(), ChronoUnit.YEARS)) }
            when (user.gender) {
                UserGender.Male -> mixpanel?.people?.set("gender", "Male")
                UserGender.Female -> mixpanel?.people?.set("gender", "Female")
                UserGender.NonBinary -> mixpanel?.people?.set("gender", "Non-binary")
                is UserGender.Other -> mixpanel?.people?.set("gender", (user.gender as UserGender.Other).value)
                // Setting null clears any gender stored earlier.
                UserGender.Unknown -> mixpanel?.people?.set("gender", null)
            }
        }
    }

    override fun property(key: String, value: Any) {
        mixpanel?.people?.set(key, value)
    }

    override fun track(event: AnalyticsEvent) {
        if (mixpanel != null) {
            // A screen "Home" and an event "Tap" give the event name "Home - Tap".
            mixpanel?.track(String.format("%s - %s", event.screen, event.event), event.properties.toProperties())
        }
    }

    override fun flush() {
        mixpanel?.flush()
    }

    /**
     * Copies each entry into a new JSONObject, keeping the keys unchanged.
     */
    private fun Map<String, Any>.toProperties(): JSONObject {
        val json = JSONObject()
        for ((key, value) in this) {
            json.put(key, value)
        }
        return json
    }

}
