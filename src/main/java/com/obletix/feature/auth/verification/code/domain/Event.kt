/*
 * Sealed set of inputs to the verification-code flow: results of loading, resending and
 * submitting, code edits, timer updates, button clicks and errors wrapping an AuthError.
 */
package com.obletix.feature.auth.verification.code.domain

import com.obletix.feature.auth.verification.code.domain.data.AuthError
import com.obletix.telephony.PhoneCountry

sealed class Event {
    data class CompletedLoadData(val country: PhoneCountry, val phone: String, val isRetryAvailable: Boolean, val timer: Long): Event()
    data class CompletedRetry(val isRetryAvailable: Boolean): Event()
    /**
     * user is private, so outside code can read only isNewUser, but user still counts in the
     * generated equals, hashCode and toString.
     */
    data class CompletedSubmit(val isNewUser: Boolean, private val user: Long): Event()
    data class UpdatedCode(val code: String): Event()
    data class UpdatedTimer(val value: Long): Event()
    object ClickedChangePhoneNumber: Event()
    object ClickedContactSupport: Event()
    object ClickedRetry: Event()
    data class Error(val error: AuthError): Event()
}
