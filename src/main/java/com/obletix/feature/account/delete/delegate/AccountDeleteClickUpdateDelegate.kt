/*
 * Turns the three clicks on the account-delete screen into a model change plus one effect. Each
 * handler first checks model.isInProgress, then sets its own in-progress flag and clears error. It
 * then passes the copied model and the matching Delete, Logout or Dismiss effect to next(), and
 * other code carries out that effect.
 */
package com.obletix.feature.account.delete.delegate

import com.obletix.architecture.FlowUpdate
import com.obletix.architecture.FlowUpdate.Result
import com.obletix.feature.account.delete.domain.Effect
import com.obletix.feature.account.delete.domain.Event
import com.obletix.feature.account.delete.domain.Model

internal class AccountDeleteClickUpdateDelegate : FlowUpdate<Model, Event.Click, Effect> {

    /**
     * While model.isInProgress holds, every click returns empty(), so repeated taps never start
     * a second Delete, Logout or Dismiss.
     */
    override fun update(model: Model, event: Event.Click): Result<Model, Effect> = when (event) {
        Event.Click.Confirm -> onConfirm(model)
        Event.Click.Logout -> onLogout(model)
        Event.Click.Dismiss -> onDismiss(model)
    }

    /**
     * Setting error to null keeps a message from an earlier failed attempt out of the model while
     * the new Delete runs.
     */
    private fun onConfirm(model: Model): Result<Model, Effect> {
        if (model.isInProgress) return empty()
        return next(
            model.copy(isDeleteInProgress = true, error = null),
            Effect.Delete
        )
    }

    private fun onDismiss(model: Model): Result<Model, Effect> {
        if (model.isInProgress) return empty()
        return next(
            model.copy(isDismissInProgress = true, error = null),
            Effect.Dismiss
        )
    }

    private fun onLogout(model: Model): Result<Model, Effect> {
        if (model.isInProgress) return empty()
        return next(
            model.copy(isLogoutInProgress = true, error = null),
            Effect.Logout
        )
    }
}
