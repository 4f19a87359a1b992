/*
 * Side effects the details flow can request: submit the entered date and gender, move to another
 * screen, or log an analytics event. Every case is a data class or data object, so tasks compare
 * by value.
 */
package com.obletix.feature.auth.user.details.domain

import com.obletix.analytics.AnalyticsEvent
import com.obletix.user.UserGender
import java.time.LocalDate

sealed class Task {

    /**
     * Three submit outcomes: Adult and U16 carry the date and gender, while Minor carries nothing.
     */
    sealed class Submit : Task() {

        data class Adult(
            val date: LocalDate,
            val gender: UserGender,
        ) : Submit()

        data class U16(
            val date: LocalDate,
            val gender: UserGender,
        ) : Submit()

        data object Minor : Submit()
    }

    sealed class Navigate : Task() {

        data object NextStep : Navigate()
        data class Gender(val gender: UserGender) : Navigate()
        data class DatePicker(val date: LocalDate) : Navigate()
        data object ParentalConsent : Navigate()
        data object Splash: Navigate()
    }

    data class TrackAnalyticsEvent(val event: AnalyticsEvent) : Task()
}
