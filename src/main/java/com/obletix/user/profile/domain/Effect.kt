/*
 * Lists the side tasks the profile domain can request: loading or saving the profile, camera or
 * gallery images, setting the avatar, choosing a payment operator, logout, referral sharing and
 * analytics; being sealed, a when over it must cover every case.
 */
package com.obletix.user.profile.domain

import android.net.Uri
import com.obletix.analytics.AnalyticsEvent
import com.obletix.payment.PaymentOperator
import com.obletix.user.UserProfile

sealed class Effect {
    object LoadData : Effect()
    data class Save(val profile: UserProfile) : Effect()
    object GetCameraImage : Effect()
    object GetGalleryImage : Effect()

    data class GetPaymentOperator(val operators: List<PaymentOperator>) : Effect()

    data class SetAvatar(val value: Uri) : Effect()
    object Logout : Effect()
    data class InviteReferralShare(val code: String) : Effect()
    data class TrackEvent(val event: AnalyticsEvent) : Effect()
}
