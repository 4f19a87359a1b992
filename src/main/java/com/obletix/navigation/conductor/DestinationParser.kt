/*
 * Turns a navigation Destination into a newly built Conductor Controller through one nested when
 * expression. The expression first matches a destination's parent type and then its subtype. The
 * when is used as an expression with no else branch, so the compiler requires every Destination
 * subtype to be handled. Adding a subtype therefore breaks compilation until it gets a branch
 * here. Values carried by a destination, such as ids, surveys, indexes or errors, go straight into
 * the controller constructor. No state is kept between calls apart from the Resources used for web
 * URLs.
 */
package com.obletix.navigation.conductor

import android.content.res.Resources
import com.bluelinelabs.conductor.Controller
import com.obletix.navigation.Destination
import com.obletix.navigation.HomeTab
import com.obletix.navigation.conductor.controller.AccountDeleteController
import com.obletix.navigation.conductor.controller.AppUpdateController
import com.obletix.navigation.conductor.controller.AppUsageStatsPermissionController
import com.obletix.navigation.conductor.controller.AuthLandingController
import com.obletix.navigation.conductor.controller.AuthMarketingConsentController
import com.obletix.navigation.conductor.controller.AuthParentalConsentController
import com.obletix.navigation.conductor.controller.AuthPhoneNumberController
import com.obletix.navigation.conductor.controller.AuthUserDetailsController
import com.obletix.navigation.conductor.controller.AuthVerificationCodeController
import com.obletix.navigation.conductor.controller.CommunicationPreferencesController
import com.obletix.navigation.conductor.controller.ErrorController
import com.obletix.navigation.conductor.controller.HomeController
import com.obletix.navigation.conductor.controller.LegalPrivacyIntroController
import com.obletix.navigation.conductor.controller.LegalPrivacySummaryController
import com.obletix.navigation.conductor.controller.LegalPrivacyTermsController
import com.obletix.navigation.conductor.controller.LicenseDetailsController
import com.obletix.navigation.conductor.controller.LicenseListController
import com.obletix.navigation.conductor.controller.LocationPermissionController
import com.obletix.navigation.conductor.controller.MessageDetailsController
import com.obletix.navigation.conductor.controller.MessageDialogController
import com.obletix.navigation.conductor.controller.ParentalConsentController
import com.obletix.navigation.conductor.controller.PostImageController
import com.obletix.navigation.conductor.controller.SplashController
import com.obletix.navigation.conductor.controller.SubmissionApprovalController
import com.obletix.navigation.conductor.controller.SubmissionController
import com.obletix.navigation.conductor.controller.SubmissionPaymentController
import com.obletix.navigation.conductor.controller.SubmissionSuccessController
import com.obletix.navigation.conductor.controller.SupportHelpController
import com.obletix.navigation.conductor.controller.SurveyController
import com.obletix.navigation.conductor.controller.SurveyReminderController
import com.obletix.navigation.conductor.controller.WebScreenController
import com.obletix.support.SupportType

/**
 * Maps each navigation Destination to the Conductor Controller that shows it. Resources is used
 * only to read the privacy policy, terms and conditions and website URLs from
 * string resources, which are passed to WebScreenController. Those URLs are resolved when the
 * controller is built, using whatever configuration this Resources instance carries. A parser
 * holding stale Resources after a configuration change can still hand out URLs for the earlier
 * configuration. Every other destination is mapped without touching Resources.
 */
class DestinationParser(private val resources: Resources) {
    /**
     * Builds a new Controller on every call and caches nothing, so two calls with the same
     * destination give two separate instances. Every Home subtype goes to HomeController with the
     * same fixed tab list and differs only in the selected tab. For example,
     * Destination.Home.Settings gives tab = HomeTab.Settings, the fifth entry after Feed,
     * ActivityList, AchievementList and Profile. Destination.CommunicationPreferences and
     * Destination.Settings.Communication both give CommunicationPreferencesController.
     * Destination.Settings.Languages and Destination.Unknown throw IllegalArgumentException naming
     * the destination, so callers must either keep those out of this method or catch the
     * exception.
     */
    fun getController(destination: Destination): Controller =
        when(destination) {
            is Destination.Auth -> when(destination) {
                is Destination.Auth.Landing -> AuthLandingController()
                is Destination.Auth.PhoneNumber -> AuthPhoneNumberController()
                is Destination.Auth.VerificationCode -> AuthVerificationCodeController()
                is Destination.Auth.UserDetails -> AuthUserDetailsController()
                is Destination.Auth.ParentalConsent -> AuthParentalConsentController()
                is Destination.Auth.MarketingConsent -> AuthMarketingConsentController()
            }
            is Destination.Splash -> SplashController(destination = destination.destination)
            is Destination.Account -> when(destination) {
                is Destination.Account.Delete -> AccountDeleteController()
            }
            is Destination.GDPR -> when(destination) {
                is Destination.GDPR.Intro -> LegalPrivacyIntroController()
                is Destination.GDPR.Details -> LegalPrivacyTermsController()
                is Destination.GDPR.Summary -> LegalPrivacySummaryController()
            }
            is Destination.Home -> HomeController(
                tab = when(destination) {
                    is Destination.Home.AchievementList -> HomeTab.AchievementList
                    is Destination.Home.ActivityList -> HomeTab.ActivityList
                    is Destination.Home.Feed -> HomeTab.Feed
                    is Destination.Home.UserProfile -> HomeTab.Profile
                    is Destination.Home.Settings -> HomeTab.Settings
                },
                tabs = listOf(
                    HomeTab.Feed,
                    HomeTab.ActivityList,
                    HomeTab.AchievementList,
                    HomeTab.Profile,
                    HomeTab.Settings
                )
            )
            is Destination.AppUpdate -> AppUpdateController()
            is Destination.ImagePost -> PostImageController(
                id = destination.id,
                initial = destination.index
            )
            is Destination.Survey.Details -> SurveyController(destination.survey)
            is Destination.Survey.Submission -> SubmissionController(
                survey = destination.survey,
                submission = destination.submission
            )
            is Destination.Survey.Success -> SubmissionSuccessController(destination.survey)
            is Destination.Reminder -> when(destination) {
                is Destination.Reminder.Survey -> SurveyReminderController(destination.id)
            }
            is Destination.Legal -> when(destination) {
                is Destination.Legal.LicenceList -> LicenseListController()
                is Destination.Legal.PrivacyPolicy ->
                    WebScreenController(resources.getString(R.string.url_privacy_policy))
                is Destination.Legal.TermsAndConditions ->
                    WebScreenController(resources.getString(R.string.url_terms_and_conditions))
                is Destination.Legal.Licence -> LicenseDetailsController(destination.license)
                is Destination.Legal.DataCollection ->
                    WebScreenController(resources.getString(R.string.url_data_collection))
            }
            is Destination.Permission -> when(destination) {
                is Destination.Permission.Location -> LocationPermissionController()
            }
            is Destination.Support -> when(destination) {
                is Destination.Support.Help -> SupportHelpController(type = SupportType.Chat)
                is Destination.Support.FAQ -> SupportHelpController(type = SupportType.FAQ)
                is Destination.Support.Website -> WebScreenController(resources.getString(R.string.url_website))
                is Destination.Support.SubmissionApproval -> SubmissionApprovalController()
                is Destination.Support.SubmissionPayment -> SubmissionPaymentController()
            }
            is Destination.Message -> when(destination) {
                is Destination.Message.Details -> MessageDetailsController(destination.id)
                is Destination.Message.Dialog -> MessageDialogController(destination.type, destination.style, destination.url)
            }
            is Destination.Error -> ErrorController(destination.error)
            is Destination.AppUsagePermission -> AppUsageStatsPermissionController()
            is Destination.ParentalConsent -> ParentalConsentController()
            is Destination.CommunicationPreferences -> CommunicationPreferencesController()
            is Destination.Settings.Communication -> CommunicationPreferencesController()
            is Destination.Settings.Languages,
            is Destination.Unknown -> throw IllegalArgumentException("No controller for $destination")
        }
}
