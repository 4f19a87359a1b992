/*
 * Serializable home screen state whose defaults describe it before initialization: Feed tab
 * active, no tabs, no badges.
 */
package com.obletix.home.domain

import com.obletix.navigation.HomeTab
import kotlinx.serialization.Serializable

@Serializable
data class Model(
    val isInitComplete: Boolean = false,
    val active: HomeTab = HomeTab.Feed,
    val tabs: List<HomeTab> = emptyList(),
    val badges: Set<HomeTab> = emptySet()
)
