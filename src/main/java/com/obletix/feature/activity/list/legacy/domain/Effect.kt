/*
 * Sealed set of requested side effects: an initial load, a refresh, and navigation that carries
 * the chosen UserActivity.
 */
package com.obletix.feature.activity.list.legacy.domain

import com.obletix.activity.UserActivity

internal sealed class Effect {
    object Init : Effect()
    object Refresh : Effect()
    data class NavigateToActivity(val activity: UserActivity) : Effect()
}
