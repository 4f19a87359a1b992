/*
 * Routes each cytaTro event for the feed to a handler that returns empty(), a copied Model through
 * next(), or tasks through dispatch(). Clicks and help requests are dropped while
 * model.isInProgress is set, the same flag LanguageEventHandler raises before opening settings.
 */
package com.obletix.feature.feed.cytatro

import com.obletix.architecture.FlowEventHandler
import com.obletix.architecture.FlowEventHandler.Result
import com.obletix.feature.feed.analytics.FeedAnalyticsEvent
import com.obletix.feature.feed.domain.event.Event
import com.obletix.feature.feed.domain.Model
import com.obletix.feature.feed.domain.Task
import com.obletix.cytatro.CytaTroSurvey

internal class FeedCytaTroUpdate : FlowEventHandler<Model, Event.CytaTro, Task> {

    /**
     * The when has no else branch, so a new Event.CytaTro subtype will not compile until it is
     * routed here.
     */
    override fun take(model: Model, event: Event.CytaTro): Result<Model, Task> = when (event) {
        is Event.CytaTro.Update -> onUpdate(model, event)
        Event.CytaTro.ShowExplanation -> onShowExplanation(model)
        is Event.CytaTro.Click -> onClick(model, event)
    }

    private fun onShowExplanation(model: Model): Result<Model, Task> = when {
        model.isInProgress -> empty()
        else -> dispatch(Task.CytaTro.Help)
    }

    /**
     * Looks up the survey by id in model.cytatro; an id not in the current list yields empty(),
     * and when one is found the analytics task is listed before navigation.
     */
    private fun onClick(model: Model, click: Event.CytaTro.Click): Result<Model, Task> = when {
        model.isInProgress -> empty()
        else -> model.cytatro.find { it.id == click.id }?.let { survey: CytaTroSurvey ->
            dispatch(
                Task.TrackEvent(FeedAnalyticsEvent.CytaTro.Open(survey)),
                Task.CytaTro.Navigate(survey.id)
            )
        } ?: empty()
    }

    /**
     * Identical incoming values return empty(), so repeated updates do not produce a new model.
     */
    private fun onUpdate(model: Model, update: Event.CytaTro.Update): Result<Model, Task> = when {
        model.cytatro == update.value -> empty()
        else -> model.copy(
            cytatro = update.value
        ).next()
    }
}
