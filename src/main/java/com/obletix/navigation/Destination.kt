/*
 * Defines a closed tree of serializable screen targets. Groups such as Auth, Home or Survey are
 * sealed subclasses. Their leaves are singleton objects for screens without arguments, or data
 * classes that carry ids or payloads. Every node is @Serializable and the hierarchy is sealed, so
 * kotlinx.serialization can encode any Destination polymorphically, writing a class discriminator
 * next to the fields, and decode it back. Being sealed also lets a when over Destination be
 * exhaustive.
 */
package com.obletix.navigation

import com.obletix.error.ErrorResult
import com.obletix.legal.LicenseDetails
import com.obletix.message.MessageStyle
import com.obletix.message.MessageType
import kotlinx.serialization.Serializable

@Serializable
sealed class Destination {

    @Serializable
    object Unknown: Destination()

    @Serializable
    sealed class Auth: Destination() {

        @Serializable
        object Landing: Auth()

        @Serializable
        object PhoneNumber: Auth()

        @Serializable
        object VerificationCode: Auth()

        @Serializable
        object UserDetails: Auth()

        @Serializable
        object ParentalConsent: Auth()

        @Serializable
        object MarketingConsent: Auth()

    }

    @Serializable
    sealed class GDPR: Destination() {

        @Serializable
        object Intro: GDPR()

        @Serializable
        object Details: GDPR()

        @Serializable
        object Summary: GDPR()

    }

    @Serializable
    sealed class Home: Destination() {

        @Serializable
        object Feed: Home()

        @Serializable
        object AchievementList: Home()

        @Serializable
        object ActivityList: Home()

        @Serializable
        object UserProfile: Home()

        @Serializable
        object Settings: Home()

    }

    @Serializable
    sealed class Permission: Destination() {

        @Serializable
        object Location: Permission()

    }

    @Serializable
    sealed class Legal: Destination() {

        @Serializable
        object LicenceList: Legal()

        @Serializable
        object PrivacyPolicy: Legal()

        @Serializable
        object TermsAndConditions: Legal()

        /**
         * LicenseDetails must itself be serializable for this payload to encode.
         */
        @Serializable
        data class Licence(val license: LicenseDetails): Legal()

        @Serializable
        object DataCollection: Legal()

    }

    @Serializable
    sealed class Support: Destination() {

        @Serializable
        object Help: Support()

        @Serializable
        object FAQ: Support()

        @Serializable
        object SubmissionPayment: Support()

        @Serializable
        object SubmissionApproval: Support()

        @Serializable
        object Website: Support()

    }

    @Serializable
    sealed class Survey: Destination() {

        /**
         * Every Survey leaf carries the survey id as a Long, and Submission adds a second Long for
         * the submission.
         */
        @Serializable
        data class Details(val survey: Long): Survey()

        @Serializable
        data class Submission(val survey: Long, val submission: Long): Survey()

        @Serializable
        data class Success(val survey: Long): Survey()

    }

    @Serializable
    sealed class Reminder: Destination() {

        /**
         * This is Reminder.Survey, a different type from the Destination.Survey group. Inside
         * Reminder, the short name resolves to this one.
         */
        @Serializable
        data class Survey(val id: Long): Reminder()

    }

    @Serializable
    sealed class Message: Destination() {

        @Serializable
        data class Details(val id: String): Message()

        @Serializable
        data class Dialog(val type: MessageType, val style: MessageStyle, val url: String): Message()

    }

    /**
     * This is distinct from Home.Settings, so references need the qualified name to pick one.
     */
    @Serializable
    sealed class Settings: Destination() {

        @Serializable
        object Communication: Settings()

        /** The language screen's parts compile, but no controller shows it. */
        @Serializable
        object Languages: Settings()

    }

    @Serializable
    sealed class Account: Destination() {

        @Serializable
        object Delete: Account()

    }

    /**
     * Splash nests another Destination, so encoding recurses through the same polymorphic
     * serializer. With default Json settings, a null destination is left out and decodes back to
     * null.
     */
    @Serializable
    data class Splash(val destination: Destination? = null): Destination()

    @Serializable
    data class ImagePost(
        val id: Long,
        val index: Int
    ): Destination()

    @Serializable
    data class Error(val error: ErrorResult): Destination()

    @Serializable
    object AppUsagePermission: Destination()

    /**
     * This is a separate object from Auth.ParentalConsent, so the two never compare equal.
     */
    @Serializable
    object ParentalConsent: Destination()

    @Serializable
    object CommunicationPreferences: Destination()

    @Serializable
    object AppUpdate: Destination()

}
