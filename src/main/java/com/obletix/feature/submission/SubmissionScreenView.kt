package com.obletix.feature.submission

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.LifecycleOwner
import com.obletix.architecture.FlowView
import com.obletix.feature.submission.domain.Event
import com.obletix.feature.submission.domain.Model
import com.obletix.feature.submission.domain.conversation.ConversationEntry
import com.obletix.feature.submission.domain.conversation.ConversationInput
import com.obletix.feature.submission.domain.conversation.ConversationInputValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class SubmissionScreenView
    /**
     * Generates the one-, two- and three-argument constructors Android calls when it inflates this
     * view from a layout.
     */
    @JvmOverloads
    constructor(
            context: Context,
            attrs: AttributeSet? = null,
            defStyleAttr: Int = 0
    ) : ConstraintLayout(context, attrs, defStyleAttr), FlowView<Model, Event> {

    private val events = MutableSharedFlow<Event>(extraBufferCapacity = 16)
    private val viewQuestion by lazy { findViewById<TextView>(R.id.screen_submission_question) }
    private val viewInput by lazy { findViewById<EditText>(R.id.screen_submission_input) }
    private val viewOptions by lazy { findViewById<LinearLayout>(R.id.screen_submission_options) }
    private val viewNext by lazy { findViewById<Button>(R.id.screen_submission_next) }
    private var question: Long? = null
    private var submit: Long? = null

    override fun onCreate(scope: CoroutineScope, lifecycle: LifecycleOwner): Flow<Event> {
        viewInput.doAfterTextChanged { text ->
            question?.let { events.tryEmit(Event.Input.Answer.Text(it, text.toString())) }
        }
        viewNext.setOnClickListener {
            question?.let { events.tryEmit(if (it == submit) Event.Submission.Complete else Event.Input.Submit(it)) }
        }
        return events
    }

    override fun render(model: Model) {
        val input = model.input
        visibility = if (input == null) View.INVISIBLE else View.VISIBLE
        if (input == null || input.id == question) {
            return
        }
        question = null
        val entry = model.conversation.lastOrNull { it is ConversationEntry.Question && it.id == input.id }
        viewQuestion.text = (entry as? ConversationEntry.Question.Html)?.source.orEmpty()
        val isText = input is ConversationInput.Text
        viewInput.visibility = if (isText) View.VISIBLE else View.GONE
        viewInput.setText((model.value as? ConversationInputValue.Text)?.value.orEmpty())
        question = input.id
        submit = input.id.takeIf { input is ConversationInput.Action.Submit }
        viewOptions.removeAllViews()
        val options = when (input) {
            is ConversationInput.Select.Text.Single -> input.options.map { it.key to it.label }
            is ConversationInput.Select.Text.Multiple -> input.options.map { it.key to it.label }
            is ConversationInput.Select.Slider -> input.options.map { it.key to it.label }
            else -> emptyList()
        }
        options.forEach { (key, label) ->
            viewOptions.addView(CheckBox(context).apply {
                text = label
                setOnClickListener {
                    if (input !is ConversationInput.Select.Text.Multiple) {
                        for (i in 0 until viewOptions.childCount) {
                            (viewOptions.getChildAt(i) as CheckBox).isChecked = viewOptions.getChildAt(i) == this
                        }
                    }
                    events.tryEmit(Event.Input.Answer.Option(input.id, key, isChecked))
                }
            })
        }
    }

    override fun onDestroy() { }

}
