package com.obletix.web

import com.obletix.architecture.FlowUpdate
import com.obletix.web.domain.Effect
import com.obletix.web.domain.Event
import com.obletix.web.domain.Model

/**
 * Web screen update implementation
 */
class WebUpdate : FlowUpdate<Model, Event, Effect> {

    /**
     * @return Update result from the previous and current event
     *
     * @param model Previous model
     * @param event Current event
     */
    override fun update(
        model: Model,
        event: Event
    ) : FlowUpdate.Result<Model, Effect> {
        return when (event) {
            // A back click leaves the model unchanged and only dispatches NavigateBack, which
            // WebEffect handles by popping the screen.
            Event.ClickNavigateBack -> dispatch(Effect.NavigateBack)
        }
    }
}
