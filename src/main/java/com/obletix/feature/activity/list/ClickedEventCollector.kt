/*
 * Turns each value from an untyped upstream into an Event.UserActivityClicked for a typed Event
 * collector. The flow argument is accepted but never stored.
 */
package com.obletix.feature.activity.list

import com.obletix.activity.UserActivity
import com.obletix.feature.activity.list.legacy.domain.Event

import kotlinx.coroutines.flow.FlowCollector

// Wraps each clicked user activity into a click event.
internal class ClickedEventCollector(
    private val collector: FlowCollector<Event>,
    @Suppress("UNUSED_PARAMETER") flow: UserActivityClickFlow
): FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The cast throws for any value that is not a UserActivity, including null, and that ends
        // collection of the upstream.
        value as UserActivity
        collector.emit(Event.UserActivityClicked(value))
    }
}
