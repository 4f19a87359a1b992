/*
 * Turns the activity list's navigation effects into flows for the effect loop. The payment hint
 * effect pushes the support submission payment route with dialog transitions for both enter and
 * exit.
 */
package com.obletix.feature.activity.list.delegate

import com.obletix.architecture.FlowEffect
import com.obletix.feature.activity.list.domain.Effect
import com.obletix.feature.activity.list.domain.Event
import com.obletix.navigation.Navigator
import com.obletix.navigation.Destination
import com.obletix.navigation.data.Route
import com.obletix.navigation.data.TransitionAnimation

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

class ActivityListNavigateEffect(
    private val navigator: Navigator
) : FlowEffect<Effect.Navigate, Event> {
    override fun effect(effect: Effect.Navigate): Flow<Event> = when(effect) {
        // The flow is cold, so the push happens only when it is collected, and it emits no events
        // back. withContext moves the push onto Dispatchers.Main whatever dispatcher collects the
        // flow.
        Effect.Navigate.PaymentHint -> flow<Event> {
            withContext(Dispatchers.Main) {
                navigator.push(
                    Route(
                        destination = Destination.Support.SubmissionPayment,
                        enter = TransitionAnimation.Dialog,
                        exit = TransitionAnimation.Dialog
                    )
                )
            }
        }
    }
}
