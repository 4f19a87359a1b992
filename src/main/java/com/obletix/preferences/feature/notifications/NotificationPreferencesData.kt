package com.obletix.preferences.feature.notifications

import kotlinx.serialization.Serializable

@Serializable
internal data class NotificationPreferencesData(
    val sections: List<Section>
) {

    @Serializable
    internal data class Section(
        val items: List<SectionItem>
    )

    @Serializable
    internal data class SectionItem(
        val subscriptionId: String,
        val channels: List<Channel>
    )


    @Serializable
    internal data class Channel(
        val type: ChannelType,
        val enabled: Boolean
    )

    /**
     * kotlinx.serialization encodes these constants by their names, so renaming one changes which
     * values decode.
     */
    internal enum class ChannelType { App, SMS, Email, WEB }
}
