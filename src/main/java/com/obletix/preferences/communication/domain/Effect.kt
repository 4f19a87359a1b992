package com.obletix.preferences.communication.domain

import com.obletix.analytics.AnalyticsEvent

/**
 * Requested by Init and Update, carried out by CommunicationPreferencesEffectBuilder.
 */
sealed class Effect {
    object LoadData : Effect()
    data class SetEmailPreference(val isAllowed: Boolean) : Effect()
    data class SetPhonePreference(val isAllowed: Boolean) : Effect()
    object NavigateBack : Effect()
    data class TrackEvent(val event: AnalyticsEvent) : Effect()
}
