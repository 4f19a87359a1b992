/*
 * Renders the parental consent screen from a Model and turns taps on its agree button into
 * AgreeClicked events. The host gets the event stream from onCreate and then calls render for each
 * new Model; only the two bound views are held between calls.
 */
package com.obletix.consent.parental.view

import android.content.Context
import android.util.AttributeSet
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import com.google.android.material.button.MaterialButton
import com.jakewharton.rxbinding3.view.clicks
import com.obletix.consent.parental.domain.Event
import com.obletix.consent.parental.domain.Model
import com.obletix.feature.consent.parental.R
import com.obletix.feature.show
import com.obletix.mobius.ScreenView
import com.obletix.rxjava.SchedulerPool
import com.obletix.ui.bindView
import io.reactivex.Observable

internal class ParentalConsentScreenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle), ScreenView<Model, Event> {

    private val viewAgree: MaterialButton by bindView(R.id.screen_parental_consent_action)
    private val viewProgress: ContentLoadingProgressBar by bindView(R.id.screen_parental_consent_progress)

    override fun onCreate(schedulers: SchedulerPool): Observable<Event> {
        return viewAgree.clicks().map { Event.AgreeClicked }
    }

    override fun render(model: Model) {
        // The button stays disabled while a request runs or navigation is pending, so repeated
        // taps cannot send a second agree; e.g. isInProgress false with isInNavigation true still
        // disables it.
        viewAgree.isEnabled = !(model.isInProgress || model.isInNavigation)
        viewProgress.show(model.isInProgress)
        // A non-null error shows a toast on every render whose model still carries it.
        model.error?.let { Toast.makeText(context, it, Toast.LENGTH_LONG).show() }
    }

    override fun onDestroy() {
        //Nothing to do
    }
}
