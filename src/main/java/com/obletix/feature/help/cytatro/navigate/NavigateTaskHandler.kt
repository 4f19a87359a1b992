/*
 * Carries out navigation tasks by calling the Navigator on the main dispatcher. Each task maps to
 * a cold flow that navigates when collected and emits no events back.
 */
package com.obletix.feature.help.cytatro.navigate

import com.obletix.architecture.FlowTaskHandler
import com.obletix.feature.help.cytatro.domain.Event
import com.obletix.feature.help.cytatro.domain.Task
import com.obletix.navigation.Navigator
import com.obletix.navigation.data.Route
import com.obletix.navigation.Destination
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

class NavigateTaskHandler(private val navigator: Navigator) : FlowTaskHandler<Task.Navigate, Event> {

    override fun take(task: Task.Navigate): Flow<Event> = when (task) {
        // flow builders are cold: navigation runs only when the returned flow is collected, and
        // again on each new collection.
        Task.Navigate.Dismiss -> flow { onDismiss() }
        Task.Navigate.TermsAndConditions -> flow { onTermsAndConditions() }
    }

    private suspend fun onDismiss() {
        // withContext switches to Main for the Navigator call, so the flow may be collected from
        // any dispatcher.
        withContext(Dispatchers.Main) { navigator.pop() }
    }

    private suspend fun onTermsAndConditions() {
        withContext(Dispatchers.Main) {
            navigator.push(Route(Destination.Legal.TermsAndConditions))
        }
    }
}
