/*
 * Updates the success model on each event. The three exit clicks all go through leave, so only the
 * first of them starts navigation.
 */
package com.obletix.feature.submission.success

import com.obletix.architecture.FlowEventHandler
import com.obletix.architecture.FlowEventHandler.Result
import com.obletix.feature.submission.success.domain.Effect
import com.obletix.feature.submission.success.domain.Event
import com.obletix.feature.submission.success.domain.Model

/**
 * The explanation opens and closes; each way out is taken once.
 */
class SubmissionSuccessUpdate : FlowEventHandler<Model, Event, Effect> {
    /**
     * Event.Survey stores the loaded or failed state. The info clicks open or close the
     * explanation without any effect.
     */
    override fun take(model: Model, event: Event): Result<Model, Effect> = when (event) {
        is Event.Survey -> next(model.copy(survey = event.survey))
        Event.Click.MoreInfo -> next(model.copy(isExplanationVisible = true))
        Event.Click.CloseInfoModal -> next(model.copy(isExplanationVisible = false))
        Event.Click.Back -> leave(model, Effect.Back)
        Event.Click.Activity -> leave(model, Effect.Activity)
        is Event.Click.Survey -> leave(model, Effect.Survey(event.id))
    }

    /**
     * While a navigation is under way, a click is dropped with no model change and no effect.
     * Otherwise the model is marked in navigation, the explanation is closed, and the effect is
     * sent. For example, tapping Back twice gives one Effect.Back.
     */
    private fun leave(model: Model, effect: Effect): Result<Model, Effect> =
        if (model.isInNavigation) empty() else next(model.copy(isInNavigation = true, isExplanationVisible = false), effect)
}
