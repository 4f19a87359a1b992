/*
 * Connects the app's notification preferences to Airship. Reading combines the "obletix"
 * Preference Center config with the contact's subscription lists. Writing edits one subscription
 * list for one channel scope. Both directions go through AirshipNotificationPreferencesConverter,
 * which maps between channel types and Airship scopes.
 */
package com.obletix.airship.notification.preferences

import com.obletix.preferences.feature.notifications.NotificationPreferences
import com.obletix.preferences.feature.notifications.NotificationPreferencesData
import com.urbanairship.UAirship
import com.urbanairship.preferencecenter.PreferenceCenter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class AirshipNotificationPreferences: NotificationPreferences {

    private val converter = AirshipNotificationPreferencesConverter()

    /**
     * Fetches on each collection and emits at most once. If the "obletix" config or the
     * subscription lists are unavailable, the flow completes without emitting.
     */
    override fun getPreferences(): Flow<NotificationPreferencesData> = flow {
        val center = PreferenceCenter.shared()
        val config = center.getConfig("obletix") ?: return@flow
        val lists = UAirship.shared().contact.fetchSubscriptionLists().getOrNull() ?: return@flow

        val data = converter.convert(config, lists)
        emit(data)
    }

    override fun setPreference(subscriptionId: String, channel: NotificationPreferencesData.Channel) {
        UAirship.shared().contact.editSubscriptionLists().apply {
            // A disabled channel unsubscribes that scope from the list; the edit is sent only once
            // apply() runs on the editor.
            when(channel.enabled) {
                true -> subscribe(subscriptionId, converter.convert(channel.type))
                else -> unsubscribe(subscriptionId, converter.convert(channel.type))
            }
        }.apply()
    }
}
