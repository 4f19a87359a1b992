/*
 * Maps between Airship Preference Center data and the app's preference model. Each config section
 * becomes a section that holds only its contact subscription groups. Each group component becomes
 * a channel whose on/off state is looked up in the contact's subscription lists. The public
 * convert(type) reverses the scope mapping for writes.
 */
package com.obletix.airship.notification.preferences

import com.obletix.preferences.feature.notifications.NotificationPreferencesData
import com.urbanairship.contacts.Scope
import com.urbanairship.preferencecenter.data.Item
import com.urbanairship.preferencecenter.data.PreferenceCenterConfig

class AirshipNotificationPreferencesConverter {

    fun convert(config: PreferenceCenterConfig, lists: Map<String, Set<Scope>>?): NotificationPreferencesData {
        return NotificationPreferencesData(
            sections = config.sections.map { section ->
                NotificationPreferencesData.Section(items = section.items.filterIsInstance<Item.ContactSubscriptionGroup>().map { item ->
                    NotificationPreferencesData.SectionItem(
                        subscriptionId = item.subscriptionId,
                        channels = item.components.filter { it.scopes.isNotEmpty() }.map { component ->
                            convertChannel(
                                subscriptionId = item.subscriptionId,
                                component = component,
                                lists = lists
                            )
                        }
                    )
                })
            }
        )
    }

    private fun convertChannel(subscriptionId: String, component: Item.ContactSubscriptionGroup.Component, lists: Map<String, Set<Scope>>?): NotificationPreferencesData.Channel {
        // Only the first scope names the channel. For example, with lists {"news": {APP}} and
        // scopes [APP, EMAIL] for "news", the channel is App and enabled. Null lists, a missing id
        // or an absent scope give false.
        val scope = component.scopes.first()
        return NotificationPreferencesData.Channel(
            type = convertChannelType(scope),
            enabled = lists?.get(subscriptionId)?.contains(scope) ?: false
        )
    }

    private fun convertChannelType(scope: Scope): NotificationPreferencesData.ChannelType {
        return when(scope) {
            Scope.APP -> NotificationPreferencesData.ChannelType.App
            Scope.EMAIL -> NotificationPreferencesData.ChannelType.Email
            Scope.SMS -> NotificationPreferencesData.ChannelType.SMS
            Scope.WEB -> NotificationPreferencesData.ChannelType.WEB
        }
    }

    fun convert(type: NotificationPreferencesData.ChannelType): Scope {
        return when(type) {
            NotificationPreferencesData.ChannelType.App -> Scope.APP
            NotificationPreferencesData.ChannelType.SMS -> Scope.SMS
            NotificationPreferencesData.ChannelType.Email -> Scope.EMAIL
            NotificationPreferencesData.ChannelType.WEB -> Scope.WEB
        }
    }
}
