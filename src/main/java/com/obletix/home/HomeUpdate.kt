/*
 * Reducer for the home screen: take routes each Event to a handler that returns a new Model plus
 * the Effects to run, or empty() when nothing changes. Badge events only add tabs to model.badges
 * or remove them. Tab selection switches the active tab and requests analytics, and feedback
 * events pass straight through as effects.
 */
package com.obletix.home

import com.obletix.analytics.AnalyticsEvent
import com.obletix.architecture.FlowEventHandler
import com.obletix.home.domain.Effect
import com.obletix.home.domain.Event
import com.obletix.home.domain.Model
import com.obletix.home.domain.analytics.HomeAnalyticsEvents
import com.obletix.navigation.HomeTab

class HomeUpdate : FlowEventHandler<Model, Event, Effect> {

    override fun take(model: Model, event: Event): FlowEventHandler.Result<Model, Effect> {
        return when (event) {
            is Event.InitComplete -> onInitComplete(model, event)
            is Event.DismissBadge -> onDismissBadge(model, event)
            is Event.ShowBadge -> onShowBadge(model, event)
            is Event.TabSelected -> onTabSelected(model, event)
            Event.ScheduleFeedback -> onScheduleFeedback()
            Event.DisplayFeedback -> onDisplayFeedback()
        }
    }

    private fun onInitComplete(model: Model, complete: Event.InitComplete): FlowEventHandler.Result<Model, Effect> {
        // The guard stops a repeated InitComplete from replacing badges that later ShowBadge or
        // DismissBadge events have changed.
        return if (model.isInitComplete) empty() else next(
            model.copy(
                isInitComplete = true,
                badges = complete.badges
            )
        )
    }

    private fun onDismissBadge(model: Model, badge: Event.DismissBadge): FlowEventHandler.Result<Model, Effect> {
        // Both badge handlers check membership first, so a duplicate ShowBadge or a DismissBadge
        // for an absent tab yields empty() rather than a copied model.
        return if (badge.tab in model.badges) {
            next(model = model.copy(badges = model.badges - badge.tab))
        } else {
            empty()
        }
    }

    private fun onShowBadge(model: Model, badge: Event.ShowBadge): FlowEventHandler.Result<Model, Effect> {
        return if (badge.tab in model.badges) {
            empty()
        } else {
            next(model = model.copy(badges = model.badges + badge.tab))
        }
    }

    private fun onTabSelected(model: Model, selected: Event.TabSelected): FlowEventHandler.Result<Model, Effect> {
        return when {
            // Reselecting the active tab produces no model change and no analytics.
            model.active == selected.tab -> empty()
            // Example: with Feed active, selecting a badged Profile gives active Profile,
            // TrackEvent(ProfileTabSelected) and Effect.DismissBadge(Profile), while model.badges
            // itself is left unchanged here.
            selected.tab in model.badges -> next(
                model.copy(active = selected.tab),
                Effect.TrackEvent(selected.tab.toAnalyticsEvent()),
                Effect.DismissBadge(selected.tab)
            )
            else -> next(
                model.copy(active = selected.tab),
                Effect.TrackEvent(selected.tab.toAnalyticsEvent())
            )
        }
    }

    private fun onScheduleFeedback(): FlowEventHandler.Result<Model, Effect> {
        return dispatch(Effect.ScheduleFeedback)
    }

    private fun onDisplayFeedback(): FlowEventHandler.Result<Model, Effect> {
        return dispatch(Effect.DisplayFeedback)
    }

    /**
     * The when has no else branch, so each new HomeTab value needs its own analytics branch here.
     */
    private fun HomeTab.toAnalyticsEvent(): AnalyticsEvent = when (this) {
        HomeTab.Feed -> HomeAnalyticsEvents.FeedTabSelected
        HomeTab.ActivityList -> HomeAnalyticsEvents.ActivityTabSelected
        HomeTab.AchievementList -> HomeAnalyticsEvents.AchievementsTabSelected
        HomeTab.Profile -> HomeAnalyticsEvents.ProfileTabSelected
        HomeTab.Settings -> HomeAnalyticsEvents.SettingsTabSelected
    }
}
