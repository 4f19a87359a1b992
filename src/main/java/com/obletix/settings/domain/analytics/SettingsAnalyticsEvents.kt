/*
 * Each tap on a settings entry is one singleton event, read by the analytics layer through the
 * AnalyticsEvent getters. Every event reports the screen "More" and its own name string. The
 * property map is always empty, since no object here passes properties.
 */
package com.obletix.settings.domain.analytics

import com.obletix.analytics.AnalyticsEvent

/**
 * Sealed, so the set of events is closed. A new event is added as an object below, passing a name
 * and, optionally, properties.
 */
sealed class SettingsAnalyticsEvents(
        private val event: String,
        private val properties: Map<String, Any> = mapOf())
: AnalyticsEvent {
  override fun getScreen(): String = "More"

  override fun getEvent(): String = event

  override fun getProperties(): Map<String, Any> = properties

  object ClickCommunication : SettingsAnalyticsEvents(event = "Tap Communication Preferences")
  object ClickWeb : SettingsAnalyticsEvents(event = "Tap Visit Website")
  object ClickTerms : SettingsAnalyticsEvents(event = "Tap Terms of  Service")
  object ClickPrivacy : SettingsAnalyticsEvents(event = "Tap Privacy Policy")
  object ClickLicence : SettingsAnalyticsEvents(event = "Tap Open Source Licences")
  object ClickFAQ: SettingsAnalyticsEvents(event = "Tap FAQ")
  object ClickHelp: SettingsAnalyticsEvents(event = "Tap Help")
  object ClickDeactivate: SettingsAnalyticsEvents(event = "Tap Deactivate Account")
  object ClickNotificationPreferences : SettingsAnalyticsEvents(event = "Tap Notification Preferences")
  object ClickLanguage : SettingsAnalyticsEvents(event = "Tap Language")
  object ClickData : SettingsAnalyticsEvents(event = "Tap Data Collection")
}
