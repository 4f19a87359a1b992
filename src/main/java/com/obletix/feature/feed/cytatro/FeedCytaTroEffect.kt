package com.obletix.feature.feed.cytatro

import arrow.core.Either
import com.obletix.architecture.FlowTaskHandler
import com.obletix.cytatro.CytaTroRepository
import com.obletix.feature.feed.domain.Task
import com.obletix.feature.feed.domain.event.Event
import com.obletix.navigation.Destination
import com.obletix.navigation.Navigator
import com.obletix.navigation.data.Route
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

/**
 * Lists the partner surveys for the feed's card, explains them in the help and starts one in the
 * partner's own screens. A partner that is unavailable offers no survey.
 */
internal class FeedCytaTroEffect(
    private val navigator: Navigator,
    private val repository: CytaTroRepository
) : FlowTaskHandler<Task.CytaTro, Event> {

    override fun take(task: Task.CytaTro): Flow<Event> = when (task) {
        Task.CytaTro.Init -> flow {
            val surveys = repository.get()
            if (surveys is Either.Right) emit(Event.CytaTro.Update(surveys.b))
        }
        Task.CytaTro.Help -> flow { withContext(Dispatchers.Main) { navigator.push(Route(Destination.Support.Help)) } }
        is Task.CytaTro.Navigate -> flow { repository.show(task.id) }
    }
}
