/*
 * Maps the app's Analytics calls onto Firebase Analytics. identify sets the id and profile
 * properties derived from the profile, and track sends events named from the screen and the event.
 * property sets single user properties, and alias replaces the user id.
 */
package com.obletix.analytics.firebase

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.obletix.analytics.Analytics
import com.obletix.analytics.AnalyticsEvent
import com.obletix.analytics.toParameters
import com.obletix.user.UserGender
import com.obletix.user.UserProfile
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.temporal.ChronoUnit

/**
 * Sends events with their parameters, the user id and user properties to Firebase Analytics, which
 * starts and sends on its own (init and flush have nothing to do).
 */
class FirebaseAnalytics : Analytics {

    /**
     * Firebase is looked up on first use, so constructing this class does not touch it.
     */
    private val analytics by lazy { Firebase.analytics }

    override fun init() {}

    override fun identify(profile: UserProfile) {
        analytics.setUserId(profile.id.toString())
        analytics.setUserProperty("date_of_birth", profile.dateOfBirth?.toString())
        // Counts whole years from the date of birth to now, so a birth one day short of 24 years
        // ago gives 23. With no date of birth it passes null, which removes the property in
        // Firebase.
        analytics.setUserProperty("age", profile.dateOfBirth?.until(OffsetDateTime.now(), ChronoUnit.YEARS)?.toString())
        analytics.setUserProperty("gender", when (val gender = profile.gender) {
            UserGender.Male -> "Male"
            UserGender.Female -> "Female"
            UserGender.NonBinary -> "Non-binary"
            is UserGender.Other -> gender.value
            // Unknown sends null, so any gender set earlier is removed rather than kept.
            UserGender.Unknown -> null
        })
    }

    override fun track(event: AnalyticsEvent) {
        analytics.logEvent(String.format("%s - %s", event.screen, event.event), event.properties.toParameters())
    }

    override fun property(name: String, value: Any) {
        // Every value goes as its text, so numbers become strings here, unlike the typed
        // parameters that track sends.
        analytics.setUserProperty(name, value.toString())
    }

    override fun flush() {}

    override fun alias(id: String) {
        analytics.setUserId(id)
    }
}
