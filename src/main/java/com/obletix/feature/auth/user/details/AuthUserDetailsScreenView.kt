/*
 * Binds the user-details form to the flow architecture. Date picker changes, gender checks, submit
 * and explanation clicks, and dialog answers are merged into one event flow, while render writes
 * the model back into the widgets and shows errors. Render changes a widget only when its value
 * differs from the model. Dialog buttons fire outside the collectors built in onCreate, so they
 * emit through a shared flow that is merged in with the rest.
 */
package com.obletix.feature.auth.user.details

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.DatePicker
import android.widget.RadioGroup
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.LifecycleOwner

import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.obletix.architecture.FlowView
import com.obletix.feature.auth.user.details.domain.Event
import com.obletix.feature.auth.user.details.domain.Model
import com.obletix.feature.auth.user.details.error.AuthUserDetailsError
import com.obletix.feature.show
import com.obletix.ui.bindView
import com.obletix.user.UserGender

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach

import org.threeten.bp.LocalDate

import ru.ldralighieri.corbind.view.clicks
import ru.ldralighieri.corbind.widget.checkedChanges

/**
 * Date of birth picker, gender choice and submit. A date under 13 is confirmed in a dialog first.
 */
class AuthUserDetailsScreenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), FlowView<Model, Event> {

    internal val viewPicker by bindView<DatePicker>(R.id.screen_auth_user_details_picker)
    private val viewGender by bindView<RadioGroup>(R.id.screen_auth_user_details_gender)
    private val viewExplanation by bindView<View>(R.id.screen_auth_user_details_explanation)
    private val viewProgress by bindView<ContentLoadingProgressBar>(R.id.screen_auth_user_details_progress)
    private val viewSubmit by bindView<MaterialButton>(R.id.screen_auth_user_details_submit)

    /**
     * Dialog answers are emitted here; the extra slots let emits succeed without suspending.
     */
    private val events = MutableSharedFlow<Event>(extraBufferCapacity = 5)
    /**
     * The error last passed to showError. Render compares the model's error with it, so a dialog
     * or toast appears only when the error changes. A model error of null resets it, so the same
     * error can be shown again later.
     */
    private var shownError: AuthUserDetailsError? = null

    /**
     * The picker reports each change through this listener, converted from its zero-based month.
     */
    internal fun listener(
        scope: ProducerScope<LocalDate>,
        send: (LocalDate) -> ChannelResult<Unit>
    ): DatePicker.OnDateChangedListener = DatePicker.OnDateChangedListener { _, year, month, day ->
        send(LocalDate.of(year, month + 1, day))
    }

    /**
     * The flows are only built here. Their listeners are attached when the caller collects the
     * returned flow and come off when collection ends.
     */
    override fun onCreate(scope: CoroutineScope, lifecycle: LifecycleOwner): Flow<Event> {
        // DatePickerCallback is applied to this producer scope. awaitClose then keeps the flow
        // open until collection is cancelled and clears the picker's listener.
        val dates = callbackFlow<LocalDate> {
            DatePickerCallback(viewPicker, this@AuthUserDetailsScreenView)(this)
            awaitClose { viewPicker.setOnDateChangedListener(null) }
        }
        // drop(1) discards the flow's first emitted id, so only later checks become GenderChanged
        // events. Ids that match no button map to Unknown.
        val genders = viewGender.checkedChanges()
            .drop(1)
            .map { id -> Event.GenderChanged(id.toGender()) }
        // The date is read when the button is tapped, through SubmitDateProvider in the given
        // scope, and is not taken from the model.
        val submits = viewSubmit.clicks()
            .map { Event.ClickedSubmit(SubmitDateProvider(this)(scope)) }
        // Explanation clicks only open the dialog through onEach. They carry Unit, not an Event.
        val explanations = viewExplanation.clicks()
            .onEach { ExplanationDialogBlock(this)(scope) }

        // merge is typed Any because the explanation clicks emit Unit while the other sources emit
        // events. The wrapper lets onCreate return Flow<Event>. merge imposes no order among its
        // sources.
        return FilterIsInstanceFlow(
            merge<Any>(events, MapLocalDateFlow(dates), genders, submits, explanations)
        )
    }

    override fun render(model: Model) {
        // Submit stays disabled while a request runs or once navigation has started, matching the
        // update's guard on ClickedSubmit.
        viewSubmit.isEnabled = !model.isInProgress && !model.isInNavigation
        viewProgress.show(model.isInProgress)
        // A null date leaves the picker showing its current date.
        model.date?.let { date ->
            val current = LocalDate.of(viewPicker.year, viewPicker.month + 1, viewPicker.dayOfMonth)
            if (current != date) viewPicker.updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
        }
        // NonBinary and Unknown map to NO_ID, which clears the group instead of checking a button.
        val checked = model.gender.toId()
        if (viewGender.checkedRadioButtonId != checked) {
            if (checked == View.NO_ID) viewGender.clearCheck() else viewGender.check(checked)
        }
        // Each error is shown once, when it first appears in the model.
        if (model.error != shownError) {
            shownError = model.error
            model.error?.let { showError(it) }
        }
    }

    /**
     * Confirmation opens a dialog that cannot be cancelled, so the user must answer; its buttons
     * emit ConfirmationAccept or ConfirmationReject. Api shows the API message or the generic
     * network text. Gender asks for a gender. UnderAge shows nothing, because the landing
     * navigation follows it.
     */
    private fun showError(error: AuthUserDetailsError) {
        when (error) {
            is AuthUserDetailsError.Confirmation -> MaterialAlertDialogBuilder(context)
                .setMessage(R.string.auth_user_details_explanation_message)
                .setPositiveButton(R.string.feature_auth_user_details_action) { _, _ -> events.tryEmit(Event.ConfirmationAccept) }
                .setNegativeButton(R.string.generic_close) { _, _ -> events.tryEmit(Event.ConfirmationReject) }
                .setCancelable(false)
                .show()
            is AuthUserDetailsError.Api -> Toast.makeText(
                context,
                error.error.message ?: resources.getString(R.string.generic_error_network),
                Toast.LENGTH_LONG
            ).show()
            AuthUserDetailsError.Gender -> Toast.makeText(context, R.string.feature_auth_user_details_not_selected, Toast.LENGTH_LONG).show()
            AuthUserDetailsError.UnderAge -> Unit
        }
    }

    /**
     * The other button always produces Other with the fixed text "other". Any id outside the three
     * buttons, including NO_ID, gives Unknown.
     */
    private fun Int.toGender(): UserGender = when (this) {
        R.id.screen_auth_user_details_male -> UserGender.Male
        R.id.screen_auth_user_details_female -> UserGender.Female
        R.id.screen_auth_user_details_other -> UserGender.Other("other")
        else -> UserGender.Unknown
    }

    /**
     * Every Other value checks the single other button, whatever its text.
     */
    private fun UserGender.toId(): Int = when (this) {
        UserGender.Male -> R.id.screen_auth_user_details_male
        UserGender.Female -> R.id.screen_auth_user_details_female
        is UserGender.Other -> R.id.screen_auth_user_details_other
        UserGender.NonBinary, UserGender.Unknown -> View.NO_ID
    }

    override fun onDestroy() = Unit
}
