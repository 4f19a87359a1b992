/*
 * Turns button clicks into events and renders the account-delete model into buttons, a progress
 * bar and toasts. onCreate wires the click listeners and returns the event stream. After that,
 * each render sets visibility and enabled state from the model and shows a toast for any error it
 * has not yet shown.
 */
package com.obletix.feature.account.delete.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.button.MaterialButton
import com.obletix.R
import com.obletix.architecture.FlowView
import com.obletix.feature.account.delete.domain.Event
import com.obletix.feature.account.delete.domain.Model
import com.obletix.feature.account.delete.domain.data.AccountDeleteError
import com.obletix.ui.bindView
import com.obletix.ui.gone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Asks the user to confirm deleting the account, offering logout instead where the feature config
 * allows it.
 */
class AccountDeleteScreenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), FlowView<Model, Event> {

    private val viewConfirm: MaterialButton by bindView(R.id.screen_account_delete_confirm)
    private val viewLogout: MaterialButton by bindView(R.id.screen_account_delete_logout)
    private val viewDismiss: MaterialButton by bindView(R.id.screen_account_delete_dismiss)
    private val viewProgress: ProgressBar by bindView(R.id.screen_account_delete_progress)

    /**
     * Replay is zero, so clicks emitted while nobody collects are lost. While collectors are
     * active, up to five undelivered clicks are buffered, and beyond that tryEmit returns false
     * and the click is dropped.
     */
    private val events: MutableSharedFlow<Event> = MutableSharedFlow(extraBufferCapacity = 5)

    /**
     * An error is shown once; the next render without a new error shows nothing.
     */
    private var shownError: AccountDeleteError? = null

    /**
     * Clicks produce events only after this has run; every call returns the same shared flow.
     */
    override fun onCreate(scope: CoroutineScope, owner: LifecycleOwner): Flow<Event> {
        viewConfirm.setOnClickListener { events.tryEmit(Event.Click.Confirm) }
        viewLogout.setOnClickListener { events.tryEmit(Event.Click.Logout) }
        viewDismiss.setOnClickListener { events.tryEmit(Event.Click.Dismiss) }
        return events
    }

    override fun render(model: Model) {
        viewProgress.gone(!model.isInProgress)
        viewLogout.gone(!model.isLogoutVisible)
        // All three buttons are disabled while isInProgress is true, so no second confirm, logout
        // or dismiss can start during a running action.
        viewConfirm.isEnabled = !model.isInProgress
        viewLogout.isEnabled = !model.isInProgress
        viewDismiss.isEnabled = !model.isInProgress

        val error = model.error
        // Equality, not identity, decides whether the error is new, so a re-render carrying an
        // equal error shows no second toast.
        if (error != null && error != shownError) {
            // Each error kind yields a message that may be null; for Api it is taken from the
            // wrapped API error.
            val message = when (error) {
                is AccountDeleteError.Api -> error.error.message
                is AccountDeleteError.Unknown -> error.message
            }
            // A null message falls back to the generic failure string, so every new error shows
            // some toast.
            if (message != null) Toast.makeText(context, message, Toast.LENGTH_LONG).show()
            else Toast.makeText(context, R.string.generic_failed_error, Toast.LENGTH_LONG).show()
        }
        // This is recorded even when null, so an error that clears and then comes back is shown
        // again.
        shownError = error
    }

    /**
     * Empty: the click listeners and the shared flow are left as they are.
     */
    override fun onDestroy() {}
}
