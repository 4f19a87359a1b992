/*
 * Reduces each event to a new model and any follow-up effects. Data and error events clear the
 * refreshing flag. A refresh request sets the flag, clears the error and asks for Refresh. A click
 * asks for navigation only when the item has details.
 */
package com.obletix.feature.activity.list.legacy

import com.obletix.activity.UserActivity
import com.obletix.architecture.FlowUpdate
import com.obletix.feature.activity.list.legacy.domain.Effect
import com.obletix.feature.activity.list.legacy.domain.Event
import com.obletix.feature.activity.list.legacy.domain.Model

internal class ActivityListUpdate : FlowUpdate<Model, Event, Effect> {

    override fun update(model: Model, event: Event): FlowUpdate.Result<Model, Effect> = when (event) {
        is Event.DataChanged -> onDataChanged(model, event)
        is Event.ErrorTriggered -> onError(model, event)
        Event.RefreshRequest -> onRefreshRequest(model)
        Event.RefreshComplete -> onRefreshComplete(model)
        is Event.UserActivityClicked -> onUserActivityClicked(event)
    }

    /**
     * A DataChanged also clears any shown error, so an old message disappears once fresh data
     * arrives.
     */
    private fun onDataChanged(model : Model, changed: Event.DataChanged): FlowUpdate.Result<Model, Effect> = next(
        model.copy(
            refreshing = false,
            summary = changed.summary,
            values = changed.values,
            months = changed.months,
            error = null
        )
    )

    /**
     * Only the message and the flag change; the list, summary and months already shown are kept.
     */
    private fun onError(model: Model, triggered: Event.ErrorTriggered): FlowUpdate.Result<Model, Effect> {
        val updated = model.copy(error = triggered.error, refreshing = false)
        return next(updated)
    }

    private fun onRefreshRequest(model: Model): FlowUpdate.Result<Model, Effect> {
        val updated = model.copy(refreshing = true, error = null)
        return next(updated, Effect.Refresh)
    }

    private fun onRefreshComplete(model: Model): FlowUpdate.Result<Model, Effect> {
        val updated = model.copy(refreshing = false)
        return next(updated)
    }

    private fun onUserActivityClicked(clicked: Event.UserActivityClicked): FlowUpdate.Result<Model, Effect> {
        // Any UserActivity other than a referral or a submission counts as unavailable.
        val available = when (val activity = clicked.activity) {
            is UserActivity.UserActivityReferral -> activity.isDetailsAvailable
            is UserActivity.UserActivitySubmission -> activity.isDetailsAvailable
            else -> false
        }
        // For example, a submission with isDetailsAvailable false returns empty() instead of
        // NavigateToActivity.
        return when (available) {
            true  -> dispatch(Effect.NavigateToActivity(clicked.activity))
            false -> empty()
        }
    }
}
