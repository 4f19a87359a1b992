/*
 * Turns each preferences effect into a flow of events. Opening the center streams the stored
 * preferences as Loaded events. Saving a channel and navigating back do their work only when the
 * flow is collected, and they emit no events.
 */
package com.obletix.feature.notification.preferences

import com.obletix.architecture.FlowTaskHandler
import com.obletix.feature.notification.preferences.domain.Effect
import com.obletix.feature.notification.preferences.domain.Event
import com.obletix.navigation.Navigator
import com.obletix.preferences.feature.notifications.NotificationPreferences
import com.obletix.preferences.feature.notifications.NotificationPreferencesData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

internal class NotificationPreferencesEffect(
    private val navigator: Navigator,
    private val notificationPreferences: NotificationPreferences
) : FlowTaskHandler<Effect, Event> {

    override fun take(task: Effect): Flow<Event> = when(task) {
        is Effect.OpenCenter -> notificationPreferences.getPreferences().map { Event.Loaded(it) }
        is Effect.SetPreference -> flow { onSetPreference(task) }
        Effect.NavigateBack -> flow { onNavigateBack() }
    }

    private suspend fun onNavigateBack() {
        // The navigator pop is switched onto the main dispatcher, so it runs there whatever
        // dispatcher collects the flow.
        withContext(Dispatchers.Main) {
            navigator.pop()
        }
    }

    /**
     * Writes one channel's enabled flag for the subscription. The in-memory model is updated
     * separately by the update handler.
     */
    private fun onSetPreference(preference: Effect.SetPreference) {
        notificationPreferences
            .setPreference(preference.subscriptionId, NotificationPreferencesData.Channel(preference.channel, preference.enable))
    }
}
