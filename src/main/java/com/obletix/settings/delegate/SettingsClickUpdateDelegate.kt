/*
 * Turns each settings-screen click event into two effects: a Navigate to a fixed destination and a
 * TrackEvent with a matching analytics event. The delegate implements FlowUpdate over Model but
 * accepts only the Click subset of Event, so events such as DataChanged are not handled here. In
 * every branch the Navigate effect is passed to dispatch before the TrackEvent effect.
 */
package com.obletix.settings.delegate

import com.obletix.architecture.FlowUpdate
import com.obletix.navigation.Destination
import com.obletix.settings.domain.Effect
import com.obletix.settings.domain.Effect.Navigate
import com.obletix.settings.domain.Effect.TrackEvent
import com.obletix.settings.domain.Event
import com.obletix.settings.domain.Model
import com.obletix.settings.domain.analytics.SettingsAnalyticsEvents

class SettingsClickUpdateDelegate : FlowUpdate<Model, Event.Click, Effect> {

    /**
     * The when is an expression over the sealed Click class and has no else branch, so a new Click
     * object will not compile until it gets a branch here.
     */
    override fun update(model: Model, event: Event.Click): FlowUpdate.Result<Model, Effect> {
        return when(event) {
            Event.Click.Help -> dispatch(
                Navigate(Destination.Support.Help),
                TrackEvent(SettingsAnalyticsEvents.ClickHelp)
            )
            Event.Click.FAQ -> dispatch(
                Navigate(Destination.Support.FAQ),
                TrackEvent(SettingsAnalyticsEvents.ClickFAQ)
            )
            Event.Click.Communication -> dispatch(
                Navigate(Destination.CommunicationPreferences),
                TrackEvent(SettingsAnalyticsEvents.ClickCommunication)
            )
            // OpenSource opens the licence list and is tracked as ClickLicence rather than under
            // its own name.
            Event.Click.OpenSource -> dispatch(
                Navigate(Destination.Legal.LicenceList),
                TrackEvent(SettingsAnalyticsEvents.ClickLicence)
            )
            Event.Click.Privacy -> dispatch(
                Navigate(Destination.Legal.PrivacyPolicy),
                TrackEvent(SettingsAnalyticsEvents.ClickPrivacy)
            )
            Event.Click.Terms -> dispatch(
                Navigate(Destination.Legal.TermsAndConditions),
                TrackEvent(SettingsAnalyticsEvents.ClickTerms)
            )
            Event.Click.Website -> dispatch(
                Navigate(Destination.Support.Website),
                TrackEvent(SettingsAnalyticsEvents.ClickWeb)
            )
            // Deactivate leads to the account delete destination while reporting ClickDeactivate.
            Event.Click.Deactivate -> dispatch(
                Navigate(Destination.Account.Delete),
                TrackEvent(SettingsAnalyticsEvents.ClickDeactivate)
            )
        }
    }
}
