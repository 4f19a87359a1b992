/*
 * Shows a date-of-birth entry screen and acts as a ScreenView, turning view input into Event
 * values and Model values into view state. onCreate returns one merged stream: Submit events from
 * the action button, plus ConfirmationAccept and ConfirmationReject pushed into a relay by the
 * dialogs that render opens. Clicks on the explanation link only show a dialog and emit nothing.
 * The relay is the state shared between the two methods, so dialog answers reach only whoever
 * subscribed to the stream from onCreate.
 */
package com.obletix.auth.age.input.view

import android.content.Context
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.widget.DatePicker
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import com.obletix.auth.age.input.domain.Event
import com.obletix.auth.age.input.domain.Model
import com.obletix.auth.age.input.domain.data.AuthError
import com.obletix.feature.auth.age.input.R
import com.obletix.mobius.ScreenView
import com.obletix.rxjava.SchedulerPool
import com.obletix.ui.bindView

import io.reactivex.Observable

import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle

class AuthAgeInputScreenView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : ConstraintLayout(context, attrs, defStyleAttr), ScreenView<Model, Event> {

    private val viewAction : MaterialButton by bindView(R.id.screen_auth_age_input_action)
    private val viewExplanation : TextView by bindView(R.id.screen_auth_age_input_explanation_link)
    private val viewPicker : DatePicker by bindView(R.id.screen_auth_age_input_picker)
    /**
     * Fed only from the confirmation dialog buttons in render; a PublishRelay keeps no values, so
     * answers given before subscription are lost.
     */
    private val events : PublishRelay<Event> = PublishRelay.create()

    override fun onFinishInflate() {
        super.onFinishInflate()
        viewExplanation.apply {
            val spannable = SpannableString(resources.getString(R.string.date_of_birth_explanation_link))
            // The underline spans the whole string, from index 0 to its length.
            spannable.setSpan(UnderlineSpan(), 0, spannable.length, 0)
            this.text = spannable
        }

        // Set once at inflation, so the latest date the picker allows is the moment the view was
        // inflated.
        viewPicker.maxDate = System.currentTimeMillis()
    }

    override fun onCreate(schedulers: SchedulerPool): Observable<Event> {
       // ignoreElements keeps the dialog side effect alive inside the merged stream while adding
       // no events to it.
       val completable = viewExplanation
           .clicks()
           .doOnNext { _ ->
               MaterialAlertDialogBuilder(context)
                   .setMessage(R.string.date_of_birth_explanation_message)
                   .setPositiveButton(R.string.generic_close) { dialog, _ -> dialog.dismiss() }
                   .show()
           }
           .ignoreElements()

        // DatePicker months are zero-based, LocalDate months are one-based
        val observable = viewAction.clicks().map {
            val date = LocalDate.of(viewPicker.year, viewPicker.month + 1, viewPicker.dayOfMonth)
            Event.Submit(date)
        }

        return events
            .mergeWith(completable)
            .mergeWith(observable)
    }

    override fun onDestroy() {}

    override fun render(model: Model) {
        viewAction.isEnabled = !model.isModified
        viewExplanation.isEnabled = !model.isModified
        // Converts back to the picker's zero-based month, so monthValue 3 (March) becomes 2; every
        // render overwrites whatever the picker showed.
        viewPicker.updateDate(model.modified.year, model.modified.monthValue - 1, model.modified.dayOfMonth)

        // Each render whose model carries an error opens a new dialog.
        when (val error = model.error) {
            is AuthError.Api -> {
                // Falls back to the generic network message when the API error has no message.
                val message: String = error.error.message ?: resources.getString(R.string.generic_error_network)
                MaterialAlertDialogBuilder(context)
                    .setMessage(message)
                    .setPositiveButton(R.string.generic_close) { dialog, _ -> dialog.dismiss() }
                    .show()
            }
            is AuthError.Confirmation -> {
                // Asks the user to confirm the date, formatted in the device locale's short style.
                MaterialAlertDialogBuilder(context)
                    .setMessage(resources.getString(
                        R.string.date_of_birth_confirmation_message,
                        error.date.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT))
                    ))
                    .setPositiveButton(R.string.generic_yes) { dialog, _ ->
                        dialog.dismiss()
                        // The answer goes through the relay into the stream returned by onCreate.
                        events.accept(Event.ConfirmationAccept)
                    }
                    .setNegativeButton(R.string.generic_no) { dialog, _ ->
                        dialog.dismiss()
                        events.accept(Event.ConfirmationReject)
                    }
                    .show()
            }
            AuthError.UnderAge -> {
                MaterialAlertDialogBuilder(context)
                    .setMessage(R.string.date_of_birth_underage_error)
                    .setPositiveButton(R.string.generic_close) { dialog, _ -> dialog.dismiss() }
                    .show()
            }
            // With no error, no dialog is shown.
            null -> Unit
        }
    }
}
