/*
 * Serializable identifiers for the home tabs, as passed to HomeTabListener.setTab.
 */
package com.obletix.navigation

import kotlinx.serialization.Serializable

@Serializable
enum class HomeTab {
    AchievementList,
    ActivityList,
    Feed,
    Profile,
    Settings
}
