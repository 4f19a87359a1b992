/*
 * Runs the side effects of the message center: loading the messages and opening one message's
 * details screen. Effect.Init emits a single Loaded event with the repository's messages, which
 * MessageCenterUpdate then stores in the model. Navigate.Message pushes a details route and emits
 * nothing.
 */
package com.obletix.feature.message.center

import com.obletix.architecture.FlowTaskHandler
import com.obletix.feature.message.center.domain.Effect
import com.obletix.feature.message.center.domain.Event
import com.obletix.message.MessageRepository
import com.obletix.message.UserMessage
import com.obletix.navigation.Navigator
import com.obletix.navigation.data.Route
import com.obletix.navigation.Destination
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

@OptIn(ExperimentalStdlibApi::class)
internal class MessageCenterEffect(
    private val messages: MessageRepository,
    private val navigator: Navigator,
): FlowTaskHandler<Effect, Event> {

    override fun take(task: Effect): Flow<Event> = when (task) {
        Effect.Init -> flow {
            // The flow is cold, so getMessages runs only when the returned flow is collected.
            emit(Event.Loaded(messages = messages.getMessages()))
        }
        is Effect.Navigate.Message -> flow {
            // No event is emitted here, so this flow completes once the push is done.
            onNavigateToMessage(message = task.message)
        }
    }

    private suspend fun onNavigateToMessage(message: UserMessage) {
        // The push runs on the main dispatcher, whichever dispatcher collects the flow.
        withContext(Dispatchers.Main) {
            navigator.push(
                Route(Destination.Message.Details(id = message.id))
            )
        }
    }
}
