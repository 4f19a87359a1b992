/*
 * Stores the state of the registration flow in the given Preferences store, with one
 * "registration_" key per property: auth step, timestamp, phone country and number, date of birth,
 * gender and several flags. Each property is a Kotlin delegate, so every read and write goes
 * through its delegate to that key. Enum, date and serializable types use their own delegate
 * classes. Plain booleans and strings use the store's extension helpers.
 */
package com.obletix.preferences.binary.feature

import com.dalritia.binaryprefs.Preferences
import com.obletix.auth.AuthStep
import com.obletix.preferences.binary.boolean
import com.obletix.preferences.binary.nullableBoolean
import com.obletix.preferences.binary.string
import com.obletix.preferences.binary.delegate.AuthStepDelegate
import com.obletix.preferences.binary.delegate.LocalDateDelegate
import com.obletix.preferences.binary.delegate.OffsetDateTimeDelegate
import com.obletix.preferences.binary.delegate.serializer.SerializerDelegate
import com.obletix.preferences.feature.RegistrationPreferences
import com.obletix.telephony.PhoneCountry
import com.obletix.user.UserGender
import org.threeten.bp.LocalDate
import org.threeten.bp.OffsetDateTime

class BinaryRegistrationPreferences(preferences: Preferences) : RegistrationPreferences {

    override var step: AuthStep by AuthStepDelegate(
        key = "registration_step",
        default = AuthStep.LANDING,
        preferences = preferences
    )

    /**
     * OffsetDateTime.now() runs once, when this object is built, so the fallback timestamp is the
     * construction time and not the time of each read.
     */
    override var timestamp: OffsetDateTime by OffsetDateTimeDelegate(
        key = "registration_timestamp",
        default = OffsetDateTime.now(),
        preferences = preferences
    )

    override var isRetryAvailable: Boolean by preferences.boolean(
        key = "registration_retry_is_available",
        default = true
    )

    override var country: PhoneCountry by SerializerDelegate(
        key = "registration_country",
        defaultValue = PhoneCountry.EMPTY,
        serializer = PhoneCountry.serializer(),
        preferences = preferences
    )

    override var phone: String by preferences.string(
        key = "registration_phone",
        default = ""
    )

    /**
     * The fallback date of birth is likewise today's date at the moment of construction.
     */
    override var dob: LocalDate by LocalDateDelegate(
        key = "registration_dob",
        default = LocalDate.now(),
        preferences = preferences
    )

    override var gender: UserGender by SerializerDelegate(
        key = "registration_gender",
        defaultValue = UserGender.Unknown,
        serializer = UserGender.serializer(),
        preferences = preferences
    )

    /**
     * No default is passed here, unlike isRetryAvailable, so the fallback comes from the boolean
     * helper's own default.
     */
    override var isNewUser: Boolean by preferences.boolean(
        key = "registration_is_new_user"
    )

    /**
     * The property type is nullable, so it can hold a third state besides accepted and declined.
     */
    override var isParentalConsentAccepted: Boolean? by preferences.nullableBoolean(
        key = "registration_is_parental_consent_accepted"
    )
}
