/*
 * Turns each settings-screen click into the effects it requests, handing them to dispatch. Most
 * branches pass two effects: a Navigate to a Destination, then a TrackEvent with the matching
 * analytics event. The open-source entry uses the dedicated OpenSourceLicenseList effect in place
 * of a Navigate. Personal information passes a single Navigate and no TrackEvent. Event and Effect
 * are sealed types, so adding a click or an effect kind means changing this handler too.
 */
package com.obletix.feature.settings.delegate

import com.obletix.architecture.FlowEventHandler
import com.obletix.feature.settings.domain.Effect
import com.obletix.feature.settings.domain.Event
import com.obletix.feature.settings.domain.Model
import com.obletix.navigation.Destination
import com.obletix.settings.domain.analytics.SettingsAnalyticsEvents

/**
 * The handler is typed to Event.Click, so a DataChanged event is never passed to it.
 */
class SettingsClickUpdateDelegate : FlowEventHandler<Model, Event.Click, Effect> {

    /**
     * The when is an expression over a sealed class, so it must cover every Click object. Adding a
     * Click subtype will not compile until a branch for it is added here.
     */
    override fun take(model: Model, event: Event.Click) = when (event) {
        Event.Click.PersonalInformation -> dispatch(Effect.Navigate(Destination.Home.UserProfile))

        Event.Click.NotificationPreferences -> dispatch(
            Effect.Navigate(Destination.Settings.Communication),
            Effect.TrackEvent(SettingsAnalyticsEvents.ClickNotificationPreferences)
        )

        Event.Click.LanguagePreferences -> dispatch(
            Effect.Navigate(Destination.Settings.Languages),
            Effect.TrackEvent(SettingsAnalyticsEvents.ClickLanguage)
        )

        Event.Click.GetHelp -> dispatch(
            Effect.Navigate(Destination.Support.Help),
            Effect.TrackEvent(SettingsAnalyticsEvents.ClickHelp)
        )

        Event.Click.Faq -> dispatch(
            Effect.Navigate(Destination.Support.FAQ),
            Effect.TrackEvent(SettingsAnalyticsEvents.ClickFAQ)
        )

        Event.Click.OpenSource -> dispatch(
            Effect.OpenSourceLicenseList,
            Effect.TrackEvent(SettingsAnalyticsEvents.ClickLicence)
        )

        Event.Click.PrivacyPolicy -> dispatch(
            Effect.Navigate(Destination.Legal.PrivacyPolicy),
            Effect.TrackEvent(SettingsAnalyticsEvents.ClickPrivacy)
        )

        Event.Click.DataCollection -> dispatch(
            Effect.Navigate(Destination.Legal.DataCollection),
            Effect.TrackEvent(SettingsAnalyticsEvents.ClickData)
        )

        Event.Click.TermsAndConditions -> dispatch(
            Effect.Navigate(Destination.Legal.TermsAndConditions),
            Effect.TrackEvent(SettingsAnalyticsEvents.ClickTerms)
        )

        Event.Click.DeactivateAccount -> dispatch(
            Effect.Navigate(Destination.Account.Delete),
            Effect.TrackEvent(SettingsAnalyticsEvents.ClickDeactivate)
        )
    }

}
