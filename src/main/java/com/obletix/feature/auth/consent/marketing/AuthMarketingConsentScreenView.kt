/*
 * A custom ConstraintLayout that draws the marketing consent screen and turns user input into
 * Event values. When it inflates, it builds a footer in which the privacy and terms phrases are
 * bold, underlined and clickable. A tap on one of those phrases pushes an event into a shared
 * flow. onCreate merges that flow with submit clicks into one stream, and render copies each Model
 * onto the button, the switch and the progress bar. Each render call whose model carries a
 * non-null error shows a toast.
 */
package com.obletix.feature.auth.consent.marketing

import android.content.Context
import android.graphics.Typeface
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.LifecycleOwner

import com.binaryfork.spanny.Spanny
import com.google.android.material.button.MaterialButton
import com.google.android.material.switchmaterial.SwitchMaterial
import com.obletix.architecture.FlowView
import com.obletix.feature.show
import com.obletix.feature.auth.consent.marketing.legacy.domain.Event
import com.obletix.feature.auth.consent.marketing.legacy.domain.Model
import com.obletix.feature.span.FlowEventClickSpan
import com.obletix.ui.bindView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

import ru.ldralighieri.corbind.view.clicks

class AuthMarketingConsentScreenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), FlowView<Model, Event> {

    private val viewFooter by bindView<TextView>(R.id.screen_auth_consent_marketing_footer)
    internal val viewCommunicationToggle by bindView<SwitchMaterial>(R.id.screen_auth_consent_marketing_communication_toggle)
    private val viewProgress by bindView<ContentLoadingProgressBar>(R.id.screen_auth_consent_marketing_progress)
    private val viewSubmit by bindView<MaterialButton>(R.id.screen_auth_consent_marketing_submit)

    /**
     * The click spans push link taps here. replay = 1 keeps the latest event for a collector that
     * subscribes after the tap, and the buffer holds 1 + 5 = 6 events ahead of a slow collector.
     */
    private val events = MutableSharedFlow<Event>(
        replay = 1,
        extraBufferCapacity = 5
    )

    override fun onFinishInflate() {
        super.onFinishInflate()
        val boldAction = resources.getString(R.string.marketing_consent_action)
        val privacyAction = resources.getString(R.string.marketing_consent_privacy_link)
        val termsAction = resources.getString(R.string.marketing_consent_terms_link)

        // The three phrases are placed into the footer format string first, so the spans below can
        // find them again in the finished text.
        val text = resources.getString(
            R.string.marketing_consent_footer,
            boldAction,
            privacyAction,
            termsAction
        )
        // Each phrase is styled by searching the formatted text, so a phrase only gets its spans
        // if it appears verbatim in the footer. Privacy and terms get three spans each: bold,
        // underline and a click span that emits their event.
        val spanny = Spanny(text)
        spanny.findAndSpan(boldAction) { StyleSpan(Typeface.BOLD) }
        spanny.findAndSpan(privacyAction) { StyleSpan(Typeface.BOLD) }
        spanny.findAndSpan(privacyAction) { UnderlineSpan() }
        spanny.findAndSpan(privacyAction) { FlowEventClickSpan(events, Event.ClickedPrivacyPolicy) }
        spanny.findAndSpan(termsAction) { StyleSpan(Typeface.BOLD) }
        spanny.findAndSpan(termsAction) { UnderlineSpan() }
        spanny.findAndSpan(termsAction) { FlowEventClickSpan(events, Event.ClickedTerms) }
        viewFooter.text = spanny
        // Without LinkMovementMethod, taps on the click spans would never reach them, and the
        // links would do nothing.
        viewFooter.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onCreate(scope: CoroutineScope, lifecycle: LifecycleOwner): Flow<Event> {
        return merge(
            events,
            viewSubmit.clicks().map {
                // The toggle's current state is read at the moment of the click, not taken from
                // the last Model.
                Event.ClickedSubmit(isMarketingAccepted = viewCommunicationToggle.isChecked)
            }
        )
    }

    override fun render(model: Model) {
        // The button is disabled for as long as a request is in progress.
        viewSubmit.isEnabled = !model.isInProgress
        // This overwrites whatever the user set on the switch with the model's value.
        viewCommunicationToggle.isChecked = model.isMarketingAccepted
        viewProgress.show(model.isInProgress)

        model.error?.let {
            // Falls back to the generic network message when the error has none.
            val message = it.message ?: resources.getString(R.string.generic_error_network)
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * There is nothing to release.
     */
    override fun onDestroy() = Unit
}
