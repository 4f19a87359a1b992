/*
 * Effects the user details step can request; AuthUserDetailsNavigateEffect turns the Navigate
 * subtypes into screen changes.
 */
package com.obletix.feature.auth.user.details.domain

import com.obletix.analytics.AnalyticsEvent
import com.obletix.user.UserGender
import org.threeten.bp.LocalDate

sealed class Effect {
    object Init: Effect()
    object SetUnderAge: Effect()
    data class TrackAnalyticsEvent(val event: AnalyticsEvent): Effect()
    sealed class Navigate: Effect() {
        object Next : Navigate()
        object Landing : Navigate()
        object ParentalConsent : Navigate()
    }
    data class Submit(val date: LocalDate, val gender: UserGender): Effect()
}
