/*
 * The Mobius update for the communication preferences screen. A toggle moves its switch at once,
 * marks the model in progress, and asks for the preference to be saved and the change tracked.
 * DataLoadComplete or Error then ends the progress. NavigateBack only dispatches its effect.
 */
package com.obletix.preferences.communication

import com.spotify.mobius.Next
import com.spotify.mobius.Update
import com.obletix.preferences.communication.domain.Effect
import com.obletix.preferences.communication.domain.Event
import com.obletix.preferences.communication.domain.Model
import com.obletix.preferences.communication.domain.analytics.CommunicationAnalyticsEvents

class CommunicationPreferencesUpdate : Update<Model, Event, Effect> {

    override fun update(model: Model, event: Event): Next<Model, Effect> = when (event) {
        is Event.NavigateBack -> Next.dispatch(setOf(Effect.NavigateBack))
        is Event.EmailToggle -> onEmailToggle(model, event)
        is Event.PhoneToggle -> onPhoneToggle(model, event)
        is Event.DataLoadComplete -> onDataLoadComplete(model, event)
        is Event.Error -> onError(model, event)
    }

    /**
     * Rendering the model sets the switch and fires its listener again, so a toggle that matches
     * the model changes nothing.
     */
    private fun onEmailToggle(model: Model, event: Event.EmailToggle): Next<Model, Effect> =
        if (model.isInProgress || event.isAllowed == model.isEmailAllowed) Next.noChange()
        else Next.next(
            model.copy(
                isInProgress = true,
                isEmailAllowed = event.isAllowed,
                error = null
            ),
            setOf(
                Effect.SetEmailPreference(event.isAllowed),
                Effect.TrackEvent(
                    if (event.isAllowed) CommunicationAnalyticsEvents.EmailEnable
                    else CommunicationAnalyticsEvents.EmailDisable
                )
            )
        )

    /**
     * Both handlers check the shared isInProgress flag, so during a save any toggle of either
     * switch is ignored. With isPhoneAllowed false, PhoneToggle(true) sets isPhoneAllowed and
     * isInProgress to true and emits SetPhonePreference(true) plus PhoneEnable. A repeated
     * PhoneToggle(true) then changes nothing.
     */
    private fun onPhoneToggle(model: Model, event: Event.PhoneToggle): Next<Model, Effect> =
        if (model.isInProgress || event.isAllowed == model.isPhoneAllowed) Next.noChange()
        else Next.next(
            model.copy(
                isInProgress = true,
                isPhoneAllowed = event.isAllowed,
                error = null
            ),
            setOf(
                Effect.SetPhonePreference(event.isAllowed),
                Effect.TrackEvent(
                    if (event.isAllowed) CommunicationAnalyticsEvents.PhoneEnable
                    else CommunicationAnalyticsEvents.PhoneDisable
                )
            )
        )

    /**
     * Both switch values come from the event, so a finished load overwrites whatever the switches
     * showed with the values it carries.
     */
    private fun onDataLoadComplete(model: Model, event: Event.DataLoadComplete): Next<Model, Effect> =
        Next.next(
            model.copy(
                isDataLoaded = true,
                isInProgress = false,
                isEmailAllowed = event.isEmailAllowed,
                isPhoneAllowed = event.isPhoneAllowed,
                error = null
            )
        )

    /**
     * Only isInProgress and error change, so the switch stays at the toggled value after an error.
     */
    private fun onError(model: Model, event: Event.Error): Next<Model, Effect> =
        Next.next(
            model.copy(
                isInProgress = false,
                error = event.error
            )
        )
}
