/*
 * Connects a model-driven view contract to a Compose screen. onCreate installs Compose content
 * that reads a snapshot state and returns the event flow. Each render call maps the Model into a
 * Render and writes it to that state, which recomposes the screen. Events raised inside the UI are
 * pushed back through the shared flow.
 */
package com.obletix.feature.submission

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.obletix.architecture.FlowView
import com.obletix.feature.submission.domain.Event
import com.obletix.feature.submission.domain.Model
import com.obletix.feature.submission.domain.Render
import com.obletix.feature.submission.domain.conversation.ConversationEntry
import com.obletix.feature.submission.domain.conversation.ConversationRender
import com.obletix.feature.submission.domain.survey.SurveyState
import com.obletix.feature.submission.ui.SubmissionScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class SubmissionScreenView
    @JvmOverloads
    constructor(
            context: Context,
            attrs: AttributeSet? = null,
            defStyleAttr: Int = 0
    ) : ConstraintLayout(context, attrs, defStyleAttr), FlowView<Model, Event> {

    // There is no replay, so events emitted while nothing collects are lost. The 16-slot buffer
    // lets tryEmit succeed without suspending when a collector is slow.
    private val events = MutableSharedFlow<Event>(extraBufferCapacity = 16)
    // Null until the first render, and the content below draws nothing while it is null.
    private val render = mutableStateOf<Render?>(null)

    override fun onCreate(scope: CoroutineScope, lifecycle: LifecycleOwner): Flow<Event> {
        findViewById<ComposeView>(R.id.screen_submission_content).setContent {
            render.value?.let { SubmissionScreen(it) { event -> events.tryEmit(event) } }
        }
        return events
    }

    override fun render(model: Model) {
        val input = model.input
        render.value = Render(
            isInProgress = model.value?.isInProgress == true,
            conversation = ConversationRender(
                title = (model.survey as? SurveyState.Loaded)?.survey?.name.orEmpty(),
                progress = model.progress,
                entries = model.conversation,
                input = input,
                value = model.value?.takeIf { it.id == input?.id },
                isInEdit = model.conversation.any { it is ConversationEntry.Answer && it.isInEdit && it.id == input?.id }
            ),
            error = model.error
        )
    }

    override fun onDestroy() { }

}
