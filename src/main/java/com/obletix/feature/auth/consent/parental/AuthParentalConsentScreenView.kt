/*
 * Shows the parental consent screen. Clicks on the submit button become ClickedAccept events for
 * the flow, and each rendered model toggles the progress bar and disables submit while work is in
 * progress.
 */
package com.obletix.feature.auth.consent.parental

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.LifecycleOwner

import com.google.android.material.button.MaterialButton
import com.obletix.architecture.FlowView
import com.obletix.feature.show
import com.obletix.feature.auth.consent.parental.domain.Event
import com.obletix.feature.auth.consent.parental.domain.Model
import com.obletix.ui.bindView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import ru.ldralighieri.corbind.view.clicks

class AuthParentalConsentScreenView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), FlowView<Model, Event> {

    private val viewProgress by bindView<ContentLoadingProgressBar>(R.id.screen_auth_consent_parental_progress)
    private val viewSubmit by bindView<MaterialButton>(R.id.screen_auth_consent_parental_submit)

    /**
     * Only the submit button produces events, and the scope and lifecycle arguments are not used.
     */
    override fun onCreate(scope: CoroutineScope, lifecycle: LifecycleOwner): Flow<Event> {
        return viewSubmit.clicks().map { Event.ClickedAccept }
    }

    override fun render(model: Model) {
        viewProgress.show(model.isInProgress)
        // Disabling submit while isInProgress is true stops repeated taps from sending more
        // ClickedAccept events during the same operation.
        viewSubmit.isEnabled = !model.isInProgress
    }

    override fun onDestroy() {
    }
}
