/*
 * Pure state transition for the account-delete screen. For each event it returns the next model
 * plus any effects; the model is copied and never mutated.
 */
package com.obletix.feature.account.delete

import com.obletix.architecture.FlowUpdate
import com.obletix.feature.account.delete.delegate.AccountDeleteClickUpdateDelegate
import com.obletix.feature.account.delete.delegate.AccountDeleteCompleteUpdateDelegate
import com.obletix.feature.account.delete.domain.Effect
import com.obletix.feature.account.delete.domain.Event
import com.obletix.feature.account.delete.domain.Model

/**
 * Clicks and completions go to their delegates; the rest is handled here.
 */
class AccountDeleteUpdate : FlowUpdate<Model, Event, Effect> {

    /**
     * Both delegates are created once per update instance and reused for every event.
     */
    private val click = AccountDeleteClickUpdateDelegate()
    private val complete = AccountDeleteCompleteUpdateDelegate()

    /**
     * The when covers the sealed Event exhaustively. An error clears the delete, logout and
     * dismiss progress flags and stores the error, while isLogoutVisible keeps its loaded value.
     */
    override fun update(model: Model, event: Event): FlowUpdate.Result<Model, Effect> = when (event) {
        is Event.Click -> click.update(model, event)
        is Event.Complete -> complete.update(model, event)
        is Event.DataLoaded -> next(model.copy(isLogoutVisible = event.isLogoutVisible))
        is Event.Error -> next(
            model.copy(
                isDeleteInProgress = false,
                isLogoutInProgress = false,
                isDismissInProgress = false,
                error = event.error
            )
        )
    }
}
