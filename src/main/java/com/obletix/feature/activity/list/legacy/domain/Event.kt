/*
 * Sealed set of inputs: one data update that carries the summary, the activity list and the graph
 * months together, an error message, a clicked activity, and separate signals for the start and
 * the completion of a refresh.
 */
package com.obletix.feature.activity.list.legacy.domain

import com.obletix.activity.UserActivity
import com.obletix.activity.UserActivitySummary
import com.obletix.feature.activity.list.legacy.domain.data.GraphMonth

internal sealed class Event {
    data class DataChanged(val summary: UserActivitySummary, val values: List<UserActivity>, val months: List<GraphMonth>): Event()
    data class ErrorTriggered(val error: String): Event()
    data class UserActivityClicked(val activity: UserActivity): Event()
    object RefreshRequest: Event()
    object RefreshComplete: Event()
}
