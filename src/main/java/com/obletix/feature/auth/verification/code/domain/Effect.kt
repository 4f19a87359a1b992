/*
 * Sealed set of side-effect requests for the phone-code verification flow: navigation targets,
 * start-up, data loading, resending, code submission and analytics tracking.
 */
package com.obletix.feature.auth.verification.code.domain

import com.obletix.analytics.AnalyticsEvent
import com.obletix.telephony.PhoneCountry

sealed class Effect {
    sealed class Navigate: Effect() {
        object Splash: Navigate()
        object NextStep: Navigate()
        object ContactSupport: Navigate()
        object ChangePhoneNumber: Navigate()
    }
    object Init: Effect()
    object LoadData: Effect()
    data class Retry(val country: PhoneCountry, val phone: String): Effect()
    /**
     * Submit carries the same country and phone pair as Retry, plus the entered code.
     */
    data class Submit(val country: PhoneCountry, val phone: String, val code: String): Effect()
    data class TrackEvent(val event: AnalyticsEvent): Effect()
}
