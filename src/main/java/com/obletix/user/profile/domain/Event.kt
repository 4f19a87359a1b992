/*
 * Lists the profile screen's events in three groups: loaded data, errors and a new image uri; taps
 * on controls, in Click; and edits to single profile fields, in Modified.
 */
package com.obletix.user.profile.domain

import android.net.Uri
import com.obletix.payment.PaymentOperator
import com.obletix.user.UserGender
import com.obletix.user.UserProfile
import com.obletix.user.profile.data.ProfileError

sealed class Event {
    data class DataChanged(val profile: UserProfile) : Event()
    data class Error(val error: ProfileError) : Event()
    data class NewImage(val uri: Uri) : Event()

    /**
     * Click objects carry no data; each stands for one kind of tap.
     */
    sealed class Click : Event() {
        object Reset : Click()
        object Save : Click()
        object ShareReferral : Click()
        object GetPaymentOperator : Click()
        object GetGalleryImage : Click()
        object GetCameraImage : Click()
        object Logout : Click()
    }

    /**
     * Each Modified event carries the new value of exactly one profile field.
     */
    sealed class Modified : Event() {
        data class Avatar(val value: String) : Modified()
        data class FirstName(val value: String) : Modified()
        data class LastName(val value: String) : Modified()
        data class Email(val value: String) : Modified()
        data class Gender(val value: UserGender) : Modified()
        data class Operator(val operator: PaymentOperator) : Modified()
        data class PaymentAccount(val value: String) : Modified()
        data class Referral(val value: String) : Modified()
    }
}
