package com.obletix.analytics.facebook

import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.obletix.analytics.Analytics
import com.obletix.analytics.AnalyticsEvent
import com.obletix.analytics.toParameters
import com.obletix.log.LogService
import com.obletix.user.UserProfile
import org.threeten.bp.format.DateTimeFormatter

/**
 * Sends events, the user's id and profile fields to Facebook's app events logger. Facebook has no
 * user properties, so property does nothing.
 */
class FacebookAnalytics(private val log: LogService) : Analytics {

    /**
     * Stays null until init succeeds (the SDK starts with the application), so the methods below do
     * nothing until then and after a failed init.
     */
    private var logger: AppEventsLogger? = null

    override fun init() {
        try {
            logger = AppEventsLogger.newLogger(FacebookSdk.getApplicationContext())
        } catch (error: Throwable) {
            log.error(error)
        }
    }

    override fun identify(profile: UserProfile) {
        if (logger != null) {
            AppEventsLogger.setUserID(profile.id.toString())
            // Facebook hashes these; the phone number with its country code, the date of birth as YYYYMMDD.
            AppEventsLogger.setUserData(
                profile.email,
                profile.firstName,
                profile.lastName,
                profile.phone.takeIf { it.number.isNotBlank() && it.country.prefix > 0 }?.let { "+${it.country.prefix}${it.number}" },
                profile.dateOfBirth?.format(DateTimeFormatter.ofPattern("yyyyMMdd")),
                profile.gender.value,
                null, null, null, null
            )
        }
    }

    override fun track(event: AnalyticsEvent) {
        logger?.logEvent(String.format("%s - %s", event.screen, event.event), event.properties.toParameters())
    }

    override fun property(name: String, value: Any) {}

    override fun flush() {
        logger?.flush()
    }

    override fun alias(id: String) {
        if (logger != null) AppEventsLogger.setUserID(id)
    }
}
