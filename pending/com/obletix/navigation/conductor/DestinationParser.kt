package com.obletix.navigation.conductor

import android.content.res.Resources
import com.bluelinelabs.conductor.Controller
import com.obletix.navigation.conductor.controller.AccountDeleteController
import com.obletix.navigation.conductor.controller.AccountProfileController
import com.obletix.navigation.conductor.controller.AppUpdateController
import com.obletix.navigation.conductor.controller.AuthMarketingConsentController
import com.obletix.navigation.conductor.controller.AuthParentalConsentController
import com.obletix.navigation.conductor.controller.AuthUserDetailsController
import com.obletix.navigation.conductor.controller.AuthVerificationCodeController
import com.obletix.navigation.conductor.controller.AuthVerificationRequestController
import com.obletix.navigation.conductor.controller.HomeController
import com.obletix.navigation.conductor.controller.LandingController
import com.obletix.navigation.conductor.controller.LegalConsentParentalController
import com.obletix.navigation.conductor.controller.LegalPrivacyIntroController
import com.obletix.navigation.conductor.controller.LegalPrivacySummaryController
import com.obletix.navigation.conductor.controller.LegalPrivacyTermsController
import com.obletix.navigation.conductor.controller.LocationPermissionController
import com.obletix.navigation.conductor.controller.MarketingEmailController
import com.obletix.navigation.conductor.controller.MediaImageController
import com.obletix.navigation.conductor.controller.MediaVideoController
import com.obletix.navigation.conductor.controller.MessageDetailsController
import com.obletix.navigation.conductor.controller.MessageDialogController
import com.obletix.navigation.conductor.controller.NotificationSettingsController
import com.obletix.navigation.conductor.controller.PaymentMissingController
import com.obletix.navigation.conductor.controller.PaymentSettingsController
import com.obletix.navigation.conductor.controller.PostImageController
import com.obletix.navigation.conductor.controller.SplashController
import com.obletix.navigation.conductor.controller.SubmissionApprovalController
import com.obletix.navigation.conductor.controller.SubmissionPaymentController
import com.obletix.navigation.conductor.controller.SubmissionSuccessController
import com.obletix.navigation.conductor.controller.SupportHelpController
import com.obletix.navigation.conductor.controller.SurveyController
import com.obletix.navigation.conductor.controller.SurveyReminderController
import com.obletix.navigation.conductor.controller.SurveySubmissionController
import com.obletix.navigation.conductor.controller.WebScreenController
import com.obletix.navigation.conductor.controller.auth.AutoLoginController
import com.obletix.navigation.conductor.controller.conversation.ConversationController
import com.obletix.navigation.conductor.controller.date.DatePickerController
import com.obletix.navigation.conductor.controller.external.ExternalWebFormController
import com.obletix.navigation.conductor.controller.external.ExternalWebUrlController
import com.obletix.navigation.conductor.controller.gender.GenderPickerController
import com.obletix.navigation.conductor.controller.help.cytatro.HelpCytatroController
import com.obletix.navigation.conductor.controller.help.survey.HelpSurveyBackgroundController
import com.obletix.navigation.conductor.controller.settings.SettingsCommunicationController
import com.obletix.navigation.conductor.controller.settings.SettingsLanguageController
import com.obletix.navigation.destination.Auth
import com.obletix.navigation.destination.Destination
import com.obletix.navigation.home.HomeTab
import com.obletix.support.SupportType

/**
 * Maps each navigation Destination to the Conductor Controller that shows it. Resources is used
 * only to read the privacy policy, data collection, terms and conditions and website URLs from
 * string resources, which are passed to WebScreenController. Those URLs are resolved when the
 * controller is built, using whatever configuration this Resources instance carries. A parser
 * holding stale Resources after a configuration change can still hand out URLs for the earlier
 * configuration. Every other destination is mapped without touching Resources.
 */
class DestinationParser(private val resources: Resources) {
    fun getController(destination: Destination): Controller =
        when(destination) {
            is Auth -> when(destination) {
                is Auth.AutoLogin -> AutoLoginController(destination.country, destination.phone, destination.code)
                is Auth.VerificationCode -> AuthVerificationCodeController()
                is Auth.VerificationRequest -> AuthVerificationRequestController()
                is Auth.UserDetails -> AuthUserDetailsController()
                is Auth.ParentalConsent -> AuthParentalConsentController()
                is Auth.MarketingConsent -> AuthMarketingConsentController()
            }
            is Destination.Splash -> SplashController(destination = destination.destination)
            is Destination.Conversation -> ConversationController(id = destination.id)
            is Destination.DatePicker -> DatePickerController(date = destination.date, max = destination.max)
            is Destination.GenderPicker -> GenderPickerController(gender = destination.gender)
            is Destination.Landing -> LandingController()
            is Destination.Account -> when(destination) {
                is Destination.Account.Delete -> AccountDeleteController()
                is Destination.Account.Profile -> AccountProfileController()
            }
            is Destination.GDPR -> when(destination) {
                is Destination.GDPR.Intro -> LegalPrivacyIntroController()
                is Destination.GDPR.Details -> LegalPrivacyTermsController()
                is Destination.GDPR.Summary -> LegalPrivacySummaryController()
            }
            is Destination.External -> when(destination) {
                is Destination.External.WebForm -> ExternalWebFormController(
                    id = destination.id,
                    title = destination.title,
                    url = destination.url,
                    params = destination.params
                )
                is Destination.External.WebUrl -> ExternalWebUrlController(url = destination.url)
            }
            is Destination.Help -> when(destination) {
                is Destination.Help.Cytatro -> HelpCytatroController()
                is Destination.Help.Survey -> when(destination) {
                    is Destination.Help.Survey.Background -> HelpSurveyBackgroundController()
                }
            }
            is Destination.Home -> HomeController(
                tab = when(destination) {
                    is Destination.Home.ActivityList -> HomeTab.ActivityList
                    is Destination.Home.Feed -> HomeTab.Feed
                    is Destination.Home.Settings -> HomeTab.Settings
                    is Destination.Home.MessageCenter -> HomeTab.MessageCenter
                },
                tabs = listOf(
                    HomeTab.Feed,
                    HomeTab.ActivityList,
                    HomeTab.MessageCenter,
                    HomeTab.Settings
                )
            )
            is Destination.Media -> when(destination) {
                is Destination.Media.Image -> MediaImageController(destination.url)
                is Destination.Media.Video -> MediaVideoController(destination.url)
            }
            is Destination.Message -> when(destination) {
                is Destination.Message.Details -> MessageDetailsController(destination.id)
                is Destination.Message.Dialog -> MessageDialogController(
                    url = destination.url,
                    type = destination.type,
                    style = destination.style
                )
            }
            is Destination.AppUpdate -> AppUpdateController()
            is Destination.ImagePost -> PostImageController(
                id = destination.id,
                initial = destination.index
            )
            is Destination.Settings -> when(destination) {
                is Destination.Settings.Languages -> SettingsLanguageController()
                is Destination.Settings.Communication -> SettingsCommunicationController()
            }
            is Destination.Reminder -> when(destination) {
                is Destination.Reminder.Survey -> SurveyReminderController(destination.id)
            }
            is Destination.Survey -> when(destination) {
                is Destination.Survey.Details -> SurveyController(destination.survey)
                is Destination.Survey.Success -> SubmissionSuccessController(destination.survey)
                is Destination.Survey.Submission -> SurveySubmissionController(
                    id = destination.survey,
                    uuid = destination.submission
                )
            }
            is Destination.Legal -> when(destination) {
                is Destination.Legal.PrivacyPolicy ->
                    WebScreenController(resources.getString(R.string.url_privacy_policy))
                is Destination.Legal.DataCollection ->
                    WebScreenController(resources.getString(R.string.url_data_collection))
                is Destination.Legal.TermsAndConditions ->
                    WebScreenController(resources.getString(R.string.url_terms_and_conditions))
                is Destination.Legal.ParentalConsent -> LegalConsentParentalController()
            }
            is Destination.Notification -> when(destination) {
                is Destination.Notification.Settings -> NotificationSettingsController()
            }
            is Destination.Marketing -> when(destination) {
                is Destination.Marketing.Email -> MarketingEmailController()
            }
            is Destination.Payment -> when(destination) {
                is Destination.Payment.Missing -> PaymentMissingController()
                is Destination.Payment.Settings -> PaymentSettingsController()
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
        }
}
