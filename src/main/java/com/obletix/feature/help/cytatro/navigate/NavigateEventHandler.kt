/*
 * Turns navigation events into navigation tasks and guards against repeats. When no navigation is
 * pending, each event sets isInNavigation and emits its matching Task. Otherwise the model stays
 * unchanged and no task is emitted.
 */
package com.obletix.feature.help.cytatro.navigate

import com.obletix.architecture.FlowEventHandler
import com.obletix.feature.help.cytatro.domain.Event
import com.obletix.feature.help.cytatro.domain.Model
import com.obletix.feature.help.cytatro.domain.Task

class NavigateEventHandler : FlowEventHandler<Model, Event.Navigate, Task> {

    /**
     * The when is exhaustive over the sealed Navigate type, so a new event subclass needs a branch
     * here.
     */
    override fun take(model: Model, event: Event.Navigate): FlowEventHandler.Result<Model, Task> = when(event) {
        Event.Navigate.Dismiss -> onDismiss(model)
        Event.Navigate.TermsAndConditions -> onTermsAndConditions(model)
    }

    // A navigation already in progress swallows further navigation events
    private fun onDismiss(model: Model): FlowEventHandler.Result<Model, Task> {
        if(model.isInNavigation) return empty()
        // The flag is set in the same result that emits the task, so a second tap after this is
        // dropped.
        return next(model.copy(isInNavigation = true), Task.Navigate.Dismiss)
    }

    private fun onTermsAndConditions(model: Model): FlowEventHandler.Result<Model, Task> {
        // Uses the same guard as dismissal, so a terms tap during a pending dismiss is ignored
        // too.
        if(model.isInNavigation) return empty()
        return next(model.copy(isInNavigation = true), Task.Navigate.TermsAndConditions)
    }
}
