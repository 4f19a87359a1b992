/*
 * Reduces screen events to a new model plus effects. Loaded data replaces the model's preferences.
 * A toggle updates the model and asks the effect handler to store the change. Back navigation only
 * dispatches an effect and leaves the model unchanged.
 */
package com.obletix.feature.notification.preferences

import com.obletix.architecture.FlowEventHandler
import com.obletix.feature.notification.preferences.domain.Effect
import com.obletix.feature.notification.preferences.domain.Event
import com.obletix.feature.notification.preferences.domain.Model
import com.obletix.preferences.feature.notifications.NotificationPreferencesData

internal class NotificationPreferencesUpdate : FlowEventHandler<Model, Event, Effect> {

    override fun take(model: Model, event: Event): FlowEventHandler.Result<Model, Effect> = when(event) {
        is Event.Loaded -> next(model.copy(preferences = event.preferences))
        is Event.TogglePreference -> updatePreference(model, event)
        Event.NavigateBack -> dispatch(Effect.NavigateBack)
    }

    /**
     * Changes the model and emits the save effect in one result, so the shown state does not wait
     * for storage.
     */
    private fun updatePreference(model: Model, preference: Event.TogglePreference): FlowEventHandler.Result<Model, Effect> =
        next(
            model.copy(
                preferences = model.preferences.toggle(preference.subscriptionId, preference.channel, preference.enabled)
            ),
            Effect.SetPreference(preference.subscriptionId, preference.channel, preference.enabled)
        )

    // Sets the matching channel of the matching subscription item in every section
    private fun NotificationPreferencesData.toggle(
        subscriptionId: String,
        type: NotificationPreferencesData.ChannelType,
        enabled: Boolean
    ): NotificationPreferencesData = copy(
        sections = sections.map { section ->
            section.copy(
                items = section.items.map { item ->
                    item.copy(channels = item.channels.map { channel ->
                        when {
                            // Only channels of the given type on items with the given id change.
                            // If that id appears in several sections, each copy is updated. An
                            // unknown id returns equal, freshly copied data.
                            item.subscriptionId == subscriptionId && channel.type == type -> channel.copy(enabled = enabled)
                            else -> channel
                        }
                    })
                }
            )
        }
    )
}
