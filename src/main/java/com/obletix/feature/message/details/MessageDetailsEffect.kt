/*
 * Turns each Effect into a cold Flow of Events for the update step. Fetch either reports NotFound
 * or marks the message read and reports it with the auth value. Exit pops the navigator on the
 * main dispatcher and emits no event.
 */
package com.obletix.feature.message.details

import com.obletix.architecture.FlowTaskHandler
import com.obletix.feature.message.details.domain.Effect
import com.obletix.feature.message.details.domain.Event
import com.obletix.message.MessageRepository
import com.obletix.navigation.Navigator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

internal class MessageDetailsEffect(
    private val repository: MessageRepository,
    private val navigator: Navigator
) : FlowTaskHandler<Effect, Event> {
    override fun take(task: Effect): Flow<Event> = when (task) {
        is Effect.Fetch -> flow { this.emit(onFetch(task.id)) }
        Effect.Exit -> flow<Event> { onExit() }
    }

    private fun onFetch(id: String): Event {
        // The early return comes before markAsRead, so only a message that was found is marked
        // read.
        val message = repository.getMessage(id) ?: return Event.NotFound
        repository.markAsRead(id)
        return Event.Message(message, repository.getAuth())
    }

    private suspend fun onExit() {
        withContext(Dispatchers.Main) {
            navigator.pop()
        }
    }
}
