/*
 * Serializable tree of notification settings, where sections hold items keyed by subscription id
 * and each item lists per-channel enabled flags.
 */
package com.obletix.preferences.feature.notifications

import kotlinx.serialization.Serializable

@Serializable
data class NotificationPreferencesData(
    val sections: List<Section>
) {

    @Serializable
    data class Section(
        val items: List<SectionItem>
    )

    @Serializable
    data class SectionItem(
        val subscriptionId: String,
        val channels: List<Channel>
    )


    @Serializable
    data class Channel(
        val type: ChannelType,
        val enabled: Boolean
    )

    /**
     * kotlinx.serialization writes these constant names as the values by default, so renaming one
     * changes the encoded data.
     */
    enum class ChannelType { App, SMS, Email, WEB }
}
