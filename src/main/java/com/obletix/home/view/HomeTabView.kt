/*
 * Bottom navigation bar that maps HomeTab values to fixed menu items and back. Callers fill it
 * once with setItems, and indexes and tabs then convert through the tabs map. onTabSelected
 * streams the user's selections as a Flow, and setNotifications turns badges on or off by tab.
 */
package com.obletix.home.view

import android.content.Context
import android.util.AttributeSet
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem
import com.obletix.feature.home.R
import com.obletix.navigation.HomeTab
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class HomeTabView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : AHBottomNavigation(context, attrs, defStyleAttr) {
  private val tabs = mapOf(
    HomeTab.AchievementList to AHBottomNavigationItem(R.string.home_tab_achievements, R.drawable.ic_achievements, 0),
    HomeTab.ActivityList to AHBottomNavigationItem(R.string.home_tab_activity, R.drawable.ic_activity, 0),
    HomeTab.Feed to AHBottomNavigationItem(R.string.home_tab_feed, R.drawable.ic_feed, 0),
    HomeTab.Profile to AHBottomNavigationItem(R.string.home_tab_profile, R.drawable.ic_profile, 0),
    HomeTab.Settings to AHBottomNavigationItem(R.string.home_tab_settings, R.drawable.ic_settings, 0)
  )

  /**
   * Returns -1 when the tab was never added, because indexOf finds no match; for example, after
   * setItems(listOf(Feed, Profile)), Profile gives 1.
   */
  fun getIndex(tab: HomeTab): Int =
    (0 until itemsCount).map { getTab(it) }
      .indexOf(tab)

  fun getTab(index: Int): HomeTab? =
    getItem(index)?.let { toHomeTab(it) }

  fun onTabSelected(): Flow<HomeTab> = callbackFlow {
    setOnTabSelectedListener { position, _ ->
      getTab(position)?.let {
        trySendBlocking(it)
      }
      true
    }
    // When the collector cancels, the listener is removed so the view stops sending.
    awaitClose { removeOnTabSelectedListener() }
  }

  fun setItems(items: Collection<HomeTab>) {
    // Items are added only while the bar is empty, so later calls are ignored. Tabs missing from
    // the map are dropped, and the item order follows the given collection.
    if (itemsCount == 0) {
      items.mapNotNull { toItem(it) }
        .let { addItems(it) }
    }
  }

  fun setNotifications(badges: Set<HomeTab>) {
    (0 until itemsCount).mapNotNull { getTab(it) }
      .map { badges.contains(it) }
      .forEachIndexed { index, badge -> setNotification(if (badge) " " else "", index) }
  }

  private fun toItem(tab: HomeTab) = tabs[tab]
  /**
   * Finds the tab by comparing the bar's item against the stored instances; it returns null when
   * none match.
   */
  private fun toHomeTab(item: AHBottomNavigationItem) = tabs.entries.firstOrNull { it.value == item }?.key

}
