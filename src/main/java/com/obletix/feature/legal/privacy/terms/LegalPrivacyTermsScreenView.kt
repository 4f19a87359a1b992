package com.obletix.feature.legal.privacy.terms

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.LifecycleOwner

import com.obletix.architecture.FlowView
import com.obletix.feature.legal.privacy.terms.domain.Event
import com.obletix.feature.legal.privacy.terms.domain.Model
import com.obletix.feature.legal.privacy.terms.domain.Render
import com.obletix.feature.legal.privacy.terms.ui.LegalPrivacyTermsScreen

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Hosts the Compose screen in a view, so a FlowController can run it. Taps from the screen become
 * the view's events; each model is drawn as a new Render.
 */
class LegalPrivacyTermsScreenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), FlowView<Model, Event> {

    /**
     * tryEmit from a tap never suspends; a tap the buffer cannot take is dropped.
     */
    private val events = MutableSharedFlow<Event>(extraBufferCapacity = 5)

    private var current by mutableStateOf(Render(inProgress = false))

    init {
        addView(
            ComposeView(context).apply {
                setContent {
                    LegalPrivacyTermsScreen(
                        render = current,
                        events = { event -> events.tryEmit(event) }
                    )
                }
            }
        )
    }

    override fun onCreate(scope: CoroutineScope, lifecycle: LifecycleOwner): Flow<Event> = events

    override fun onDestroy() { }

    override fun render(model: Model) {
        current = Render(inProgress = model.isInProgress)

    }
}
