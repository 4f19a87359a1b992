/*
 * Reduces activity list events into a new model plus optional effects, passing clicks to
 * ActivityListClickUpdate. Each handler compares the incoming value with the model and returns
 * empty() when nothing would change, otherwise next() with a copy. isInRefresh is set only by a
 * refresh request, which is also the only path here that emits Effect.RefreshData. The flag is
 * cleared by a completion event, new data or a new error.
 */
package com.obletix.feature.activity.list

import com.obletix.architecture.FlowUpdate
import com.obletix.feature.activity.list.delegate.ActivityListClickUpdate
import com.obletix.feature.activity.list.domain.Effect
import com.obletix.feature.activity.list.domain.Event
import com.obletix.feature.activity.list.domain.Model
import com.obletix.feature.activity.list.domain.UserActivityError
import com.obletix.repository.RepositoryError

class ActivityListUpdate : FlowUpdate<Model, Event, Effect> {

    private val click = ActivityListClickUpdate()

    override fun update(model: Model, event: Event): FlowUpdate.Result<Model, Effect> = when (event) {
        is Event.DataChanged -> model.onDataChanged(event)
        is Event.InitComplete -> model.onInitComplete(event)
        is Event.ErrorTriggered -> model.onErrorTriggered(event)
        Event.Refresh.Request -> model.onRefresh()
        // Both completion events go through the same handler, so either one ends a refresh.
        Event.RefreshComplete, Event.Refresh.Complete -> model.onRefreshComplete()
        // The Compose list's errors end a refresh as ErrorTriggered does; this list pages its tabs.
        is Event.Error.Trigger -> model.onErrorTriggered(Event.ErrorTriggered(event.error.toUserActivityError()))
        is Event.SelectTab -> empty()
        is Event.Click -> click.update(model, event)
    }

    private fun Model.onDataChanged(event: Event.DataChanged): FlowUpdate.Result<Model, Effect> {
        // The lists are compared with ==, so identical data arriving mid-refresh only clears the
        // flag. For example, the same cards with isInRefresh true give next with isInRefresh false
        // and the activity left as is.
        return if (this.activity == event.activity) {
            if (this.isInRefresh) {
                next(copy(isInRefresh = false))
            } else {
                empty()
            }
        } else {
            next(copy(isInRefresh = false, activity = event.activity))
        }
    }

    private fun Model.onInitComplete(event: Event.InitComplete): FlowUpdate.Result<Model, Effect> {
        return if(this.isPaymentHintVisible == event.isPaymentHintVisible) {
            empty()
        } else {
            next(copy(isPaymentHintVisible = event.isPaymentHintVisible))
        }
    }

    private fun Model.onErrorTriggered(event: Event.ErrorTriggered): FlowUpdate.Result<Model, Effect> {
        // Mirrors onDataChanged: a repeated error only ends a pending refresh, while a different
        // error is stored and also ends it.
        return if (this.error == event.error) {
            if (this.isInRefresh) {
                next(copy(isInRefresh = false))
            } else {
                empty()
            }
        } else {
            next(copy(isInRefresh = false, error = event.error))
        }
    }

    /**
     * An Api error whose nested error carries a message becomes Network with that message. Any
     * other error, or an Api error with a null nested error or message, falls back to Unknown.
     */
    private fun RepositoryError.toUserActivityError(): UserActivityError =
        (this as? RepositoryError.Api)?.error?.message?.let { UserActivityError.Network(it) } ?: UserActivityError.Unknown

    private fun Model.onRefresh(): FlowUpdate.Result<Model, Effect> {
        // Guards against emitting a second RefreshData effect while one refresh is still pending.
        return if (this.isInRefresh) {
            empty()
        } else {
            next(copy(isInRefresh = true), Effect.RefreshData)
        }
    }

    private fun Model.onRefreshComplete(): FlowUpdate.Result<Model, Effect> {
        return if (this.isInRefresh) {
            next(copy(isInRefresh = false))
        } else {
            empty()
        }
    }
}
