/*
 * Maps list tasks to event flows drawn from an activity API and local storage. Init streams stored
 * data and first emits a refresh outcome, while Refresh emits only that outcome. API or storage
 * failures become Error.Trigger events wrapping the matching RepositoryError.
 */
package com.obletix.feature.activity.list

import com.obletix.activity.UserActivityApi
import com.obletix.activity.UserActivityStorage
import com.obletix.architecture.FlowTaskHandler
import com.obletix.feature.activity.list.domain.Event
import com.obletix.feature.activity.list.domain.Task
import com.obletix.repository.RepositoryError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

internal class TaskHandler(
    private val api: UserActivityApi,
    private val storage: UserActivityStorage
) : FlowTaskHandler<Task, Event> {

    /**
     * Saves a successful fetch to storage before answering Refresh.Complete, and a failed fetch
     * leaves storage untouched.
     */
    private suspend fun onRefreshData(): Event {
        val result = api.getUserActivity()
        result.fold(
            ifLeft = {},
            ifRight = { storage.set(it) }
        )
        return result.fold(
            ifLeft = { Event.Error.Trigger(RepositoryError.Api(it)) },
            ifRight = { Event.Refresh.Complete }
        )
    }

    // Streams stored activity, triggering a refresh from the API when collection starts.
    private fun onInit(): Flow<Event> =
        storage.get().fold(
            ifLeft = { flowOf(Event.Error.Trigger(RepositoryError.Storage(it))) },
            ifRight = { data ->
                data.map<_, Event> { Event.DataChanged(it) }
                    .onStart { emit(onRefreshData()) }
            }
        )

    override fun take(task: Task): Flow<Event> = when (task) {
        Task.Init -> onInit()
        // Wrapping the call in flow defers the fetch until collection, and each collection fetches
        // again.
        Task.Refresh -> flow { emit(onRefreshData()) }
    }
}
