/*
 * Runs side effects for the message dialog by turning each Effect into a Flow of Events.
 * GetHeaders reads the auth headers from the repository and emits them once as a Headers event.
 */
package com.obletix.feature.message.dialog

import com.obletix.architecture.FlowTaskHandler
import com.obletix.feature.message.dialog.domain.Effect
import com.obletix.feature.message.dialog.domain.Event
import com.obletix.message.MessageRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class MessageModalEffect(private val repository: MessageRepository) : FlowTaskHandler<Effect, Event> {
    override fun take(task: Effect): Flow<Event> = when(task) {
        is Effect.GetHeaders -> flow {
            emit(onGetHeaders())
        }
    }

    private fun onGetHeaders(): Event = Event.Headers(headers = repository.getAuth())
}
