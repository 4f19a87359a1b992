/*
 * Android screen for entering a phone number: it turns widget input into Event values and redraws
 * its widgets from each Model it is given. onCreate joins the click and text streams with a relay
 * that dialog buttons feed, and returns them as one Observable. render sets progress, enabled
 * state, error marks and the country prefix. onDestroy removes the editor listener that onCreate
 * set.
 */
package com.obletix.feature.auth.phone.number.view

import android.content.Context
import android.text.SpannableString
import android.text.method.DigitsKeyListener
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import com.jakewharton.rxrelay2.PublishRelay
import com.obletix.feature.auth.phone.number.R
import com.obletix.feature.auth.phone.number.domain.Event
import com.obletix.feature.auth.phone.number.domain.Model
import com.obletix.feature.auth.phone.number.domain.data.AuthError
import com.obletix.feature.hideKeyboard
import com.obletix.feature.show
import com.obletix.feature.showKeyboard
import com.obletix.mobius.ScreenView
import com.obletix.rxjava.SchedulerPool
import com.obletix.telephony.PhoneCountry
import com.obletix.ui.bindView
import io.reactivex.Observable

class AuthPhoneNumberScreenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), ScreenView<Model, Event> {

    private val viewCountry: AppCompatEditText
            by bindView(R.id.screen_auth_phone_number_country_code)
    private val viewCountryHolder: TextInputLayout
            by bindView(R.id.screen_auth_phone_number_country_code_holder)
    private val viewCountryOverlay: View
            by bindView(R.id.screen_auth_phone_number_country_code_overlay)
    private val viewPhoneNumber: AppCompatEditText
            by bindView(R.id.screen_auth_phone_number_phone_number)
    private val viewPhoneNumberHolder: TextInputLayout
            by bindView(R.id.screen_auth_phone_number_phone_number_holder)
    private val viewExplanation: TextView
            by bindView(R.id.screen_auth_phone_number_explanation_link)
    private val viewProgress: ContentLoadingProgressBar
            by bindView(R.id.screen_auth_phone_number_progress)
    private val viewSubmit: MaterialButton
            by bindView(R.id.screen_auth_phone_number_submit)

    /**
     * Carries events raised outside the RxBinding streams, such as the contact-support button in
     * the blocked-user dialog; onCreate merges it into the returned stream.
     */
    private val events: PublishRelay<Event> = PublishRelay.create()

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The span covers the whole string, from 0 to its length, so the full link text is
        // underlined.
        viewExplanation.text = SpannableString(resources.getString(R.string.phone_number_explanation_link))
            .apply { setSpan(UnderlineSpan(), 0, length, 0) }
        // Allows digits and a sign character but no decimal point, so a typed "+" prefix is
        // accepted.
        viewPhoneNumber.keyListener = DigitsKeyListener.getInstance(true, false)
    }

    override fun onCreate(schedulers: SchedulerPool): Observable<Event> {
        // The dialog is only a side effect; ignoreElements means this stream adds no events and
        // exists so the click subscription lives as long as the merged stream.
        val showExplanation = viewExplanation.clicks()
            .doOnNext {
                MaterialAlertDialogBuilder(context)
                    .setMessage(R.string.phone_number_explanation_message)
                    .setPositiveButton(R.string.generic_close) { dialog, _ -> dialog.dismiss() }
                    .show()

            }
            .ignoreElements()

        // The keyboard is hidden after the event is built and before subscribers receive it.
        val submit = viewSubmit.clicks()
            .map { Event.ClickedSubmit }
            .doOnNext { viewPhoneNumber.hideKeyboard() }

        val getCountry = viewCountryOverlay.clicks()
            .map { Event.ClickedGetCountry }
            .doOnNext { viewPhoneNumber.hideKeyboard() }

        // Strips the country prefix shown in the country field from the typed number
        val updatePhoneNumber = viewPhoneNumber.textChanges()
            .skipInitialValue()
            .map { it.toString().trim() }
            .map { it.replace(viewCountry.text.toString(), "") }
            .map { Event.UpdatedPhoneNumber(it) }

        // Pressing Done on the keyboard clicks the submit button, so it goes through the same
        // submit stream and keyboard hiding as a real tap.
        viewPhoneNumber.setOnEditorActionListener { _, actionId, _ ->
            onEditorAction(actionId)
        }

        viewPhoneNumber.requestFocus()
        viewPhoneNumber.showKeyboard()

        // Nothing is listened to until the caller subscribes; disposing the result removes the
        // RxBinding click and text listeners.
        return events
            .mergeWith(showExplanation)
            .mergeWith(getCountry)
            .mergeWith(updatePhoneNumber)
            .mergeWith(submit)
    }

    /**
     * Clears the editor-action listener that onCreate set, which disposal of the stream does not
     * remove.
     */
    override fun onDestroy() {
        viewPhoneNumber.setOnEditorActionListener(null)
        viewPhoneNumber.hideKeyboard()
    }

    override fun render(model: Model) {
        // While in progress, the country overlay, number field and submit button are all disabled;
        // submit also needs isSubmitEnabled, so isInProgress=false with isSubmitEnabled=false
        // still leaves it disabled.
        viewProgress.show(model.isInProgress)
        viewCountryOverlay.isEnabled = !model.isInProgress
        viewPhoneNumber.isEnabled = !model.isInProgress
        viewSubmit.isEnabled = !model.isInProgress && model.isSubmitEnabled

        val error = model.error

        when (error) {
            is AuthError.Api -> {
                // Falls back to the generic network text when the API error has no message.
                val message = error.error.message ?: resources.getString(R.string.generic_error_network)
                Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                // A one-space error puts both fields into their error state with no readable text;
                // the null branch clears both.
                viewCountryHolder.error = " "
                viewPhoneNumberHolder.error = " "
            }
            AuthError.BlockedUser -> {
                MaterialAlertDialogBuilder(context)
                    .setMessage(resources.getString(R.string.phone_number_blocked_error, resources.getString(R.string.help_email)))
                    .setPositiveButton(R.string.phone_number_contact_us) { dialog, _ ->
                        dialog.dismiss()
                        // Sent through the relay because the dialog callback is outside the Rx
                        // streams that onCreate built.
                        events.accept(Event.ClickedContactSupport)
                    }
                    .setNegativeButton(R.string.generic_close) { dialog, _ -> dialog.dismiss() }
                    .show()
            }
            // These errors change nothing in this view.
            AuthError.RetryCooldown, AuthError.RetryLimitReached -> Unit
            AuthError.InvalidNumber -> {
                viewCountryHolder.error = " "
                viewPhoneNumberHolder.error = " "
            }
            null -> {
                viewCountryHolder.error = null
                viewPhoneNumberHolder.error = null
            }
        }

        // A prefix of 44 shows as "+44"; this is the exact text the phone-number stream removes
        // from the typed number, so "+447700123" is sent as "7700123".
        if (model.country != PhoneCountry.EMPTY) {
            viewCountry.setText("+${model.country.prefix}")
        } else {
            viewCountry.setText(null)
        }
    }

    /**
     * Returns true only for Done, which consumes the action; other actions return false and keep
     * their default handling.
     */
    private fun onEditorAction(action: Int): Boolean = when (action) {
        EditorInfo.IME_ACTION_DONE -> {
            viewSubmit.callOnClick()
            true
        }
        else -> false
    }
}
