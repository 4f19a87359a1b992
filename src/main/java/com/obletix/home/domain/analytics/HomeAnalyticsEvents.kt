/*
 * Defines the fixed set of home-screen analytics events. Each singleton object passes a screen
 * name and an event name to the sealed base class, which returns them through the AnalyticsEvent
 * getters and uses an empty property map by default.
 */
package com.obletix.home.domain.analytics

import com.obletix.analytics.AnalyticsEvent

sealed class HomeAnalyticsEvents(
  private val screen: String,
  private val event: String,
  private val properties: Map<String, Any> = mapOf()
): AnalyticsEvent {

  override fun getScreen(): String = screen

  override fun getEvent(): String = event

  override fun getProperties(): Map<String, Any> = properties

  /**
   * Every tab object below sends the event "Viewed"; only the screen label differs.
   */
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
