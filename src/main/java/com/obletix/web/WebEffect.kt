package com.obletix.web

import com.obletix.architecture.FlowEffect
import com.obletix.navigation.Navigator
import com.obletix.web.domain.Effect
import com.obletix.web.domain.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

/**
 * Web screen effect implementation
 *
 * @param navigator Screen navigator
 */
class WebEffect (
    private val navigator: Navigator
) : FlowEffect<Effect, Event> {

    /**
     * @return Event when the effect is ready to return one
     *
     * @param effect Effect to handle
     */
    override fun effect(
        effect: Effect
    ) : Flow<Event> = when (effect) {
        // The flow emits no event. Popping runs on the main dispatcher, so the screen is popped on
        // the main thread whatever thread collects this flow.
        Effect.NavigateBack -> flow {
            withContext(Dispatchers.Main) { navigator.pop() }
        }
    }
}
