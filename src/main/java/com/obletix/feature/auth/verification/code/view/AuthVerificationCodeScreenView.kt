/*
 * A six-field verification-code screen that turns user input into Event values and redraws itself
 * from each Model it is given. onFinishInflate limits every field to digits and links each field
 * to its neighbours. Typing moves focus forward, and deleting moves it back. After each edit, the
 * current code is pushed into the shared events flow. onCreate returns that flow merged with
 * clicks on the change-number link. render shows progress, the countdown or retry text, and error
 * feedback. The click spans, the blocked-user dialog and the text watchers all emit into the same
 * events flow.
 */
package com.obletix.feature.auth.verification.code.view

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.method.DigitsKeyListener
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.LifecycleOwner

import com.binaryfork.spanny.Spanny
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import com.obletix.architecture.FlowView
import com.obletix.feature.auth.verification.code.R
import com.obletix.feature.auth.verification.code.domain.Event
import com.obletix.feature.auth.verification.code.domain.Model
import com.obletix.feature.auth.verification.code.domain.data.AuthError
import com.obletix.feature.listener.DelegateTextWatcher
import com.obletix.feature.span.FlowEventClickSpan
import com.obletix.feature.show
import com.obletix.feature.showKeyboard
import com.obletix.ui.bindView
import com.obletix.ui.invisible

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

import ru.ldralighieri.corbind.view.clicks

class AuthVerificationCodeScreenView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), FlowView<Model, Event> {

    private val viewChange: TextView by bindView(R.id.screen_auth_verification_code_change)
    private val viewMessage: TextView by bindView(R.id.screen_auth_verification_code_message)
    private val viewCountDown: TextView by bindView(R.id.screen_auth_verification_code_count_down)
    private val viewProgress: ContentLoadingProgressBar by bindView(R.id.screen_auth_verification_code_progress)
    private val viewInput1: AppCompatEditText by bindView(R.id.screen_auth_verification_code_input1)
    private val viewInput2: AppCompatEditText by bindView(R.id.screen_auth_verification_code_input2)
    private val viewInput3: AppCompatEditText by bindView(R.id.screen_auth_verification_code_input3)
    private val viewInput4: AppCompatEditText by bindView(R.id.screen_auth_verification_code_input4)
    private val viewInput5: AppCompatEditText by bindView(R.id.screen_auth_verification_code_input5)
    private val viewInput6: AppCompatEditText by bindView(R.id.screen_auth_verification_code_input6)
    private val viewInput1Holder: TextInputLayout by bindView(R.id.screen_auth_verification_code_input1_holder)
    private val viewInput2Holder: TextInputLayout by bindView(R.id.screen_auth_verification_code_input2_holder)
    private val viewInput3Holder: TextInputLayout by bindView(R.id.screen_auth_verification_code_input3_holder)
    private val viewInput4Holder: TextInputLayout by bindView(R.id.screen_auth_verification_code_input4_holder)
    private val viewInput5Holder: TextInputLayout by bindView(R.id.screen_auth_verification_code_input5_holder)
    private val viewInput6Holder: TextInputLayout by bindView(R.id.screen_auth_verification_code_input6_holder)

    /**
     * Listed in the same order as viewInputs, so index i in both lists refers to the same digit;
     * built lazily so the bound views are only read after inflation.
     */
    private val viewHolders: List<TextInputLayout> by lazy {
        listOf(viewInput1Holder, viewInput2Holder, viewInput3Holder, viewInput4Holder, viewInput5Holder, viewInput6Holder)
    }

    /**
     * Ordered from the first digit to the sixth. The order sets each field's neighbours in
     * onFinishInflate and the order of digits in the joined code.
     */
    internal val viewInputs: List<AppCompatEditText> by lazy {
        listOf(viewInput1, viewInput2, viewInput3, viewInput4, viewInput5, viewInput6)
    }

    /**
     * replay = 1 lets a collector that starts later still receive the latest event. The extra
     * buffer of 5 lets tryEmit succeed without suspending while collectors lag by up to that many
     * events.
     */
    private val events = MutableSharedFlow<Event>(
        replay = 1,
        extraBufferCapacity = 5
    )

    override fun onFinishInflate() {
        super.onFinishInflate()

        val link = SpannableString(resources.getString(R.string.verification_code_change_link))
        // The underline covers the whole string, from index 0 to its length.
        link.setSpan(UnderlineSpan(), 0, link.length, 0)
        viewChange.text = link

        viewInputs.forEach {
            // With sign and decimal both false, only the digits 0 to 9 can be typed.
            it.keyListener = DigitsKeyListener.getInstance(false, false)
        }
        // getOrNull returns null past either end. For example, i = 0 gives no previous field and
        // the second field as next, while i = 5 gives the fifth field as previous and no next.
        viewInputs.forEachIndexed{ i, view ->
            setTextChangedListener(view, viewInputs.getOrNull(i - 1), viewInputs.getOrNull(i + 1))
        }
        // Lets the click spans that render places on the countdown text receive taps.
        viewCountDown.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * The events flow carries typing, span and dialog events, and the click flow adds the
     * change-number link.
     */
    override fun onCreate(scope: CoroutineScope, lifecycle: LifecycleOwner): Flow<Event> {
        val click = viewChange.clicks().map{ Event.ClickedChangePhoneNumber }

        return merge(events, click)
    }

    override fun onDestroy() {

    }

    /**
     * The countdown is hidden both while a request is in progress and before data loads. The
     * message is hidden only until data loads.
     */
    override fun render(model: Model) {
        viewProgress.show(model.isInProgress || !model.isDataLoaded)
        viewMessage.invisible(!model.isDataLoaded)
        viewCountDown.invisible(model.isInProgress || !model.isDataLoaded)

        viewInputs.forEach { it.isEnabled = !model.isInProgress }

        if(model.isDataLoaded) {
            // For example, prefix "44" and phone "7700" give "+44 7700", and that substring is
            // made bold inside the message.
            val phoneNumber = "+%s %s".format(model.country.prefix, model.phone)
            viewMessage.text = Spanny(resources.getString(R.string.verification_code_message, phoneNumber)).findAndSpan(phoneNumber) { StyleSpan(Typeface.BOLD) }

            // There are three cases. If no retry is available, the support email becomes a
            // clickable link. If a timer remains, the seconds are shown. If the timer is 0 or
            // less, the retry text becomes clickable and emits ClickedRetry.
            if(!model.isRetryAvailable) {
                val email = resources.getString(R.string.help_email)
                viewCountDown.text = Spanny(resources.getString(R.string.verification_code_contact_support_message, email))
                    .findAndSpan(email) { StyleSpan(Typeface.BOLD) }
                    .findAndSpan(email) { UnderlineSpan() }
                    .findAndSpan(email) { FlowEventClickSpan(events, Event.ClickedContactSupport) }
            } else if(model.timer > 0) viewCountDown.text = resources.getString(R.string.verification_code_countdown_message, model.timer.toString())
            else {
                val text = resources.getString(R.string.verification_code_retry_action)
                viewCountDown.text = Spanny(text)
                    .findAndSpan(text) { StyleSpan(Typeface.BOLD) }
                    .findAndSpan(text) { UnderlineSpan() }
                    .findAndSpan(text) { FlowEventClickSpan(events, Event.ClickedRetry) }
            }
            // Focus moves to the first field only when no field already has it, so repeated
            // renders do not pull focus away from the digit being typed.
            if(!model.isInProgress && viewInputs.none { it.hasFocus() }) {
                viewInput1.requestFocus()
                viewInput1.showKeyboard()
            }
        }

        // This runs on every render in which the model carries an error, not only the first time.
        model.error?.let { error ->
            when(error) {
                is AuthError.Api -> {
                    // Clearing each field fires its text watcher, which emits UpdatedCode with the
                    // shrinking code and moves focus back. The single-space error puts every
                    // holder into its error state with no visible text.
                    viewInputs.forEach { it.setText(null) }
                    viewHolders.forEach { it.error = " " }
                    MaterialAlertDialogBuilder(context)
                        .setMessage(error.error.message ?: resources.getString(R.string.generic_error_network))
                        .setPositiveButton(R.string.generic_close) { dialog, _ -> dialog.dismiss() }
                        .show()

                    viewInput1.requestFocus()
                    viewInput1.showKeyboard()
                }
                // A Toast is shown instead of a dialog, and the inputs are left as they are.
                AuthError.InvalidNumber -> Toast.makeText(context, R.string.generic_error_network, Toast.LENGTH_LONG).show()
                AuthError.BlockedUser -> {
                    MaterialAlertDialogBuilder(context)
                        .setMessage(resources.getString(R.string.phone_number_blocked_error, resources.getString(R.string.help_email)))
                        .setPositiveButton(R.string.phone_number_contact_us) { dialog, _ ->
                            dialog.dismiss()
                            // This button feeds the same events flow as the support link span, so
                            // collectors receive ClickedContactSupport either way.
                            events.tryEmit(Event.ClickedContactSupport)
                        }
                        .setNegativeButton(R.string.generic_close) { dialog, _ -> dialog.dismiss() }
                        .show()
                }
                // This clears the fields and marks them in error like the Api case, but shows no
                // dialog.
                AuthError.InvalidCode -> {
                    viewInputs.forEach { it.setText(null) }
                    viewHolders.forEach { it.error = " " }
                    viewInput1.requestFocus()
                    viewInput1.showKeyboard()
                }
                else -> {
                }
            }
        }
    }

    /**
     * The key listener handles delete on an already empty field, where no text change fires the
     * watcher. The watcher moves focus forward when a digit is entered and back when a field is
     * cleared. The watcher then emits the joined text of all six fields, so digits "1" and "2"
     * with four empty fields give "12".
     */
    private fun setTextChangedListener(view: AppCompatEditText, previous: AppCompatEditText?, next: AppCompatEditText?) {
        view.setOnKeyListener(CodeKeyListener { if(view.text.isNullOrEmpty()) previous?.requestFocus() })
        view.addTextChangedListener(DelegateTextWatcher {
            if(it.isNotEmpty()) {
                next?.requestFocus()
            } else previous?.requestFocus()

            events.tryEmit(Event.UpdatedCode(viewInputs.joinToString("") { input -> input.text.toString() }))
        })
    }

    // Calls onDelete when the delete key is pressed
    private class CodeKeyListener(private val onDelete: () -> Unit): View.OnKeyListener {
        /**
         * Returns false so the key still reaches the field's default handling, and delete still
         * removes the character.
         */
        override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {

            if(event.action == KeyEvent.ACTION_DOWN &&
                keyCode == KeyEvent.KEYCODE_DEL) {
                onDelete()
            }
            return false
        }
    }
}
