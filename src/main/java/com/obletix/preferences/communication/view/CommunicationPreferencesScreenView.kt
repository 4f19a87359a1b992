/*
 * Renders the communication preferences model and turns user input into events for the screen's
 * Mobius loop. Taps on the back button and on the two switches are pushed into one relay, and
 * onCreate hands that relay out as the event stream. Render then sets the progress bar, whether
 * the switches are enabled, their checked state and any error toast from each model.
 */
package com.obletix.preferences.communication.view

import android.content.Context
import android.util.AttributeSet
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import com.google.android.material.switchmaterial.SwitchMaterial
import com.jakewharton.rxrelay2.PublishRelay
import com.obletix.error.ErrorResult
import com.obletix.feature.preferences.communication.R
import com.obletix.feature.show
import com.obletix.mobius.ScreenView
import com.obletix.preferences.communication.domain.Event
import com.obletix.preferences.communication.domain.Model
import com.obletix.rxjava.SchedulerPool
import com.obletix.ui.bindView
import com.obletix.ui.common.AppBarView
import io.reactivex.Observable

class CommunicationPreferencesScreenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ScreenView<Model, Event> {

    private val viewAppBar: AppBarView by bindView(R.id.screen_communication_preferences_appbar)
    private val viewEmailToggle: SwitchMaterial by bindView(R.id.screen_communication_preferences_email_toggle)
    private val viewPhoneToggle: SwitchMaterial by bindView(R.id.screen_communication_preferences_phone_toggle)
    private val viewProgress: ContentLoadingProgressBar by bindView(R.id.screen_communication_preferences_progress)

    /**
     * A PublishRelay never terminates and delivers only to current subscribers, so events emitted
     * before the stream is subscribed are dropped.
     */
    private val events: PublishRelay<Event> = PublishRelay.create()

    override fun onFinishInflate() {
        super.onFinishInflate()
        viewAppBar.setTitle(R.string.communication_preferences_title)
    }

    /**
     * Listeners are attached only here, so any switch change before onCreate emits no event.
     */
    override fun onCreate(schedulers: SchedulerPool): Observable<Event> {
        viewAppBar.setOnBackClicked { events.accept(Event.NavigateBack) }
        viewEmailToggle.setOnCheckedChangeListener { _, isChecked ->
            events.accept(Event.EmailToggle(isChecked))
        }
        viewPhoneToggle.setOnCheckedChangeListener { _, isChecked ->
            events.accept(Event.PhoneToggle(isChecked))
        }
        return events
    }

    override fun render(model: Model) {
        viewProgress.show(model.isInProgress)
        // Switches are editable only once data has loaded and no request is running; for example,
        // loaded data with a save in progress leaves them disabled.
        viewEmailToggle.isEnabled = model.isDataLoaded && !model.isInProgress
        viewPhoneToggle.isEnabled = model.isDataLoaded && !model.isInProgress

        // Setting isChecked fires the checked-change listener whenever the value actually changes,
        // so a render that flips a switch also emits a toggle event.
        viewEmailToggle.isChecked = model.isEmailAllowed
        viewPhoneToggle.isChecked = model.isPhoneAllowed

        // Each render whose model still holds an error shows a toast. API and unknown errors show
        // their own message, a network error shows a generic string, and null shows nothing.
        when (val error = model.error) {
            is ErrorResult.Api -> {
                Toast.makeText(context, error.error, Toast.LENGTH_LONG).show()
            }
            ErrorResult.Network -> {
                Toast.makeText(context, R.string.generic_failed_error, Toast.LENGTH_LONG).show()
            }
            is ErrorResult.Unknown -> {
                Toast.makeText(context, error.error, Toast.LENGTH_LONG).show()
            }
            null -> {}
        }
    }

    override fun onDestroy() {}
}
