/*
 * Commands emitted by the update function for an external handler to run; only SetDate and
 * TrackAnalyticsEvent carry data.
 */
package com.obletix.auth.age.input.domain

import com.obletix.analytics.AnalyticsEvent
import org.threeten.bp.LocalDate

sealed class Effect {
    object LoadData : Effect()
    object NavigateToNextStep : Effect()
    object NavigateToLanding : Effect()
    object NavigateToParentalConsent : Effect()
    data class SetDate(val date: LocalDate) : Effect()
    object SetUnderAge : Effect()
    data class TrackAnalyticsEvent(val event: AnalyticsEvent) : Effect()
}
