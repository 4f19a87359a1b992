/*
 * Shows an error Model as a message plus a retry button, and turns button clicks into Retry
 * events. render disables retry during progress and picks the text by error kind.
 */
package com.obletix.error.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.button.MaterialButton
import com.jakewharton.rxbinding3.view.clicks
import com.obletix.error.ErrorResult
import com.obletix.error.domain.Event
import com.obletix.error.domain.Model
import com.obletix.feature.error.R
import com.obletix.mobius.ScreenView
import com.obletix.rxjava.SchedulerPool
import com.obletix.ui.bindView

import io.reactivex.Observable

class ErrorScreenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ScreenView<Model, Event> {

    private val viewMessage: TextView by bindView(R.id.screen_error_message)
    private val viewRetry: MaterialButton by bindView(R.id.screen_error_retry)

    /**
     * Each retry button click becomes one Event.Retry in the returned stream.
     */
    override fun onCreate(schedulers: SchedulerPool): Observable<Event> = viewRetry.clicks().map { Event.Retry }

    override fun render(model: Model) {
        // A disabled button yields no clicks, so no Retry is emitted while isInProgress is true.
        viewRetry.isEnabled = !model.isInProgress

        // Api and Unknown show their own message when non-null, else the generic failure string;
        // Network always shows the network string.
        when(val error = model.error) {
            is ErrorResult.Api -> viewMessage.text = error.error ?: resources.getString(R.string.generic_failed_error)
            ErrorResult.Network -> viewMessage.setText(R.string.generic_error_network)
            is ErrorResult.Unknown -> viewMessage.text = error.error ?: resources.getString(R.string.generic_failed_error)
        }
    }

    override fun onDestroy() { }
}
