/*
 * Applies the "other" free-text choice of single- and multiple-select prompts to the conversation
 * Model, returning a new model through next() or empty() when an event does not apply. Every
 * handler first requires a current prompt whose id matches the event. Update keeps the draft text
 * in PromptState.otherValue, Edit opens edit mode, Toggle adds or removes the other choice in the
 * answer, and Submit copies the draft into the answer and closes edit mode. Toggle and Submit act
 * only while the answer is Idle, and Submit also needs edit mode, so text typed after Toggle or
 * Edit reaches the answer only on Submit. Each changed answer has isValid recomputed against its
 * prompt.
 */
package com.obletix.feature.conversation.answer.select.other

import com.obletix.architecture.FlowEventHandler
import com.obletix.conversation.prompt.ConversationPrompt
import com.obletix.feature.conversation.answer.asSelectMultiple
import com.obletix.feature.conversation.answer.asSelectSingle
import com.obletix.feature.conversation.answer.isValid
import com.obletix.feature.conversation.domain.Event
import com.obletix.feature.conversation.domain.Model
import com.obletix.feature.conversation.domain.Task
import com.obletix.feature.conversation.domain.answer.ConversationAnswer
import com.obletix.feature.conversation.domain.answer.ConversationAnswerState
import com.obletix.feature.conversation.domain.prompt.PromptState

internal class AnswerSelectOtherEventHandler : FlowEventHandler<Model, Event.Answer.Select.Other, Task> {

    /**
     * Each event subtype goes to its own Model extension; the model passed in is the only state
     * the handlers use.
     */
    override fun take(model: Model, event: Event.Answer.Select.Other): FlowEventHandler.Result<Model, Task> = when (event) {
        is Event.Answer.Select.Other.Toggle -> model
            .onToggle(event)

        is Event.Answer.Select.Other.Edit -> model
            .onEdit(event)

        is Event.Answer.Select.Other.Update -> model
            .onUpdate(event)

        is Event.Answer.Select.Other.Submit -> model
            .onSubmit(event)
    }

    /**
     * Only switches edit mode on, and returns empty() when it is already on, so repeated Edit
     * events yield no new model.
     */
    private fun Model.onEdit(event: Event.Answer.Select.Other.Edit): FlowEventHandler.Result<Model, Task> {
        val state = prompt ?: return empty()
        if (state.prompt.id != event.id) return empty()
        if (state.isInOtherEditMode) return empty()
        return copy(
            prompt = state.copy(
                isInOtherEditMode = true
            )
        ).next()
    }

    /**
     * With no answer yet, a fresh ConversationAnswer for this prompt id is used. Prompt kinds
     * other than MultipleText and SingleText are ignored.
     */
    private fun Model.onSubmit(event: Event.Answer.Select.Other.Submit): FlowEventHandler.Result<Model, Task> {
        val state = prompt ?: return empty()
        if (state.prompt.id != event.id) return empty()
        val current = answer ?: ConversationAnswer(
            state.prompt.id
        )
        if (current.state != ConversationAnswerState.Idle) return empty()
        if (!state.isInOtherEditMode) return empty()
        return when (val prompt = state.prompt) {
            is ConversationPrompt.Select.MultipleText -> onSubmit(prompt, current, state)
            is ConversationPrompt.Select.SingleText -> onSubmit(prompt, current, state)
            else -> empty()
        }
    }

    private fun Model.onSubmit(
        prompt: ConversationPrompt.Select.MultipleText,
        answer: ConversationAnswer,
        state: PromptState,
    ): FlowEventHandler.Result<Model, Task> {
        val previous = answer
            .answer
            .asSelectMultiple()
        // Null or blank draft text gives other = null, so submitting "  " clears the other choice
        // rather than storing whitespace.
        val submit = previous.copy(
            other = state.takeIf { !it.otherValue.isNullOrBlank() }?.otherValue
        )
        val result = answer.copy(
            answer = submit,
            isValid = submit.isValid(prompt)
        )
        // Edit mode is closed together with the answer change, so a second Submit is ignored until
        // edit mode opens again.
        return copy(
            prompt = state.copy(
                isInOtherEditMode = false
            ),
            answer = result
        ).next()
    }

    private fun Model.onSubmit(
        prompt: ConversationPrompt.Select.SingleText,
        answer: ConversationAnswer,
        state: PromptState,
    ): FlowEventHandler.Result<Model, Task> {
        val previous = answer
            .answer
            .asSelectSingle()
        // Same rule as the multiple-text submit, applied to the single-select answer; the selected
        // option is left as it was.
        val submit = previous.copy(
            other = state.takeIf { !it.otherValue.isNullOrBlank() }?.otherValue
        )
        val result = answer.copy(
            answer = submit,
            isValid = submit.isValid(prompt)
        )
        return copy(
            prompt = state.copy(
                isInOtherEditMode = false
            ),
            answer = result
        ).next()
    }

    /**
     * Only the draft in prompt state changes; the answer is not touched until Submit. An unchanged
     * value returns empty().
     */
    private fun Model.onUpdate(event: Event.Answer.Select.Other.Update): FlowEventHandler.Result<Model, Task> {
        val state = prompt ?: return empty()
        if (state.prompt.id != event.id) return empty()
        if (state.otherValue == event.value) return empty()
        return copy(
            prompt = state.copy(
                otherValue = event.value
            )
        ).next()
    }

    /**
     * Same gating as Submit, but edit mode is not required, so other can be toggled at any time
     * while the answer is Idle.
     */
    private fun Model.onToggle(event: Event.Answer.Select.Other.Toggle): FlowEventHandler.Result<Model, Task> {
        val options = prompt?.prompt ?: return empty()
        if (options.id != event.id) return empty()
        val current = answer ?: ConversationAnswer(
            options.id
        )
        if (current.state != ConversationAnswerState.Idle) return empty()
        return when (options) {
            is ConversationPrompt.Select.MultipleText -> onToggle(options, current, event)
            is ConversationPrompt.Select.SingleText -> onToggle(options, current, event)
            else -> empty()
        }
    }

    private fun Model.onToggle(
        prompt: ConversationPrompt.Select.MultipleText,
        answer: ConversationAnswer,
        event: Event.Answer.Select.Other.Toggle,
    ): FlowEventHandler.Result<Model, Task> {
        val state = this.prompt ?: return empty()
        val previous = answer
            .answer
            .asSelectMultiple()
        // A toggle that matches the current state is a no-op: selecting when other is already set,
        // or deselecting when it is null.
        if (event.isSelected && previous.other != null) return empty()
        if (!event.isSelected && previous.other == null) return empty()
        // Without a max, Int.MAX_VALUE is used. With max 3 and three options selected, selecting
        // other is refused, while deselecting still goes through.
        if (previous.selected.size >= prompt.max.or { Int.MAX_VALUE } && event.isSelected) return empty()

        // Keeps the prompt's options whose keys are in the answer, in prompt order, so keys no
        // longer offered by the prompt are skipped.
        val selected = prompt.options
            .filter { option -> previous.selected.contains(option.key) }
        // Selecting "other" drops any exclusive options that are currently selected
        val result = if (selected.any { option -> option.isExclusive } && event.isSelected) {
            // For example, selected [A, N] with N exclusive becomes [A], and other takes the draft
            // text or "".
            val updated = selected
                .filter { !it.isExclusive }
                .map { it.key }
            previous.copy(
                selected = updated,
                other = state.otherValue.or { "" }
            )
        } else {
            // Selecting sets other to the draft text or ""; deselecting gives null. The selected
            // list stays as it was.
            previous.copy(
                other = event.isSelected.maybe {
                    state.otherValue.or { "" }
                }
            )
        }
        val next = answer.copy(
            answer = result,
            isValid = result.isValid(prompt)
        )
        // Edit mode opens only when other is being selected and there is no draft text yet; if a
        // draft exists, it is stored directly in the answer.
        return copy(
            prompt = state.copy(
                isInOtherEditMode = event.isSelected.and {
                    state.otherValue.isNullOrBlank()
                }
            ),
            answer = next
        ).next()
    }

    private fun Model.onToggle(
        prompt: ConversationPrompt.Select.SingleText,
        answer: ConversationAnswer,
        event: Event.Answer.Select.Other.Toggle,
    ): FlowEventHandler.Result<Model, Task> {
        val state = this.prompt ?: return empty()
        val previous = answer.answer.asSelectSingle()
        if (event.isSelected && previous.other != null) return empty()
        if (!event.isSelected && previous.other == null) return empty()
        // The selected option is cleared in both directions, so turning other off leaves nothing
        // selected.
        val result = previous.copy(
            selected = null,
            other = event.isSelected.maybe {
                state.otherValue.or { "" }
            }
        )
        val next = answer.copy(
            answer = result,
            isValid = result.isValid(prompt)
        )
        // Edit mode follows the same rule as the multiple-text toggle.
        return copy(
            prompt = state.copy(
                isInOtherEditMode = event.isSelected.and {
                    state.otherValue.isNullOrBlank()
                }
            ),
            answer = next
        ).next()
    }
}
