package com.obletix.home.domain.analytics

import com.obletix.analytics.AnalyticsEvent

/**
 * Each object reports a "Viewed" event for one home tab; properties stay empty unless a subclass
 * passes them.
 */
sealed class HomeAnalyticsEvents(
  override val screen: String,
  override val event: String,
  override val properties: Map<String, Any> = mapOf()
): AnalyticsEvent {

  object FeedTabSelected : HomeAnalyticsEvents(
    screen = "Feed List",
    event = "Viewed"
  )

  object ActivityTabSelected : HomeAnalyticsEvents(
    screen = "Activity List",
    event = "Viewed"
  )

  object AchievementsTabSelected: HomeAnalyticsEvents(
    screen = "Achievements List",
    event = "Viewed"
  )

  object ProfileTabSelected: HomeAnalyticsEvents(
    screen = "Profile",
    event = "Viewed"
  )

  object SettingsTabSelected: HomeAnalyticsEvents(
    screen = "More",
    event = "Viewed"
  )

}
