/*
 * Events of the legacy marketing-consent screen: taps on submit and on the two legal links, then
 * the submit's result as the updated user profile or an API error.
 */
package com.obletix.feature.auth.consent.marketing.legacy.domain

import com.obletix.api.ApiError
import com.obletix.user.UserProfile

sealed class Event {
    /**
     * Carries the switch state read when submit was tapped.
     */
    data class ClickedSubmit(val isMarketingAccepted: Boolean) : Event()
    object ClickedPrivacyPolicy : Event()
    object ClickedTerms : Event()

    data class CompletedSubmit(val user: UserProfile) : Event()
    data class Error(val error: ApiError) : Event()
}
