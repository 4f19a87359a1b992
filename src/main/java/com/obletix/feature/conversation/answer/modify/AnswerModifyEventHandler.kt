/*
 * Applies answer-edit events to the model for the prompt currently on screen, turning each one
 * into a new model and, for most kinds, a submit task. take routes each event subtype to its own
 * handler. Every handler first needs a current prompt whose id matches the event's id, and returns
 * empty() otherwise. Barcode, External and Media edits put the answer in InSubmit and emit
 * Task.Answer.Submit with the conversation id. Text edits only store the new answer and its
 * validity.
 */
package com.obletix.feature.conversation.answer.modify

import com.obletix.architecture.FlowEventHandler
import com.obletix.conversation.prompt.ConversationPrompt
import com.obletix.feature.conversation.answer.asBarcode
import com.obletix.feature.conversation.answer.asMediaImage
import com.obletix.feature.conversation.answer.asMediaVideo
import com.obletix.feature.conversation.answer.asText
import com.obletix.feature.conversation.answer.asWeb
import com.obletix.feature.conversation.answer.isValid
import com.obletix.feature.conversation.domain.Event
import com.obletix.feature.conversation.domain.Model
import com.obletix.feature.conversation.domain.Task
import com.obletix.feature.conversation.domain.answer.ConversationAnswer
import com.obletix.feature.conversation.domain.answer.ConversationAnswerState
import com.obletix.feature.conversation.domain.answer.ConversationAnswerValue

internal class AnswerModifyEventHandler: FlowEventHandler<Model, Event.Answer.Modify, Task> {
    /**
     * The when is an expression with no else, so it must cover every Modify subtype; a new subtype
     * will not compile until it is routed here.
     */
    override fun take(model: Model, event: Event.Answer.Modify): FlowEventHandler.Result<Model, Task> {
        return when (event) {
            is Event.Answer.Modify.Barcode -> onBarcode(model, event)
            is Event.Answer.Modify.External -> onExternal(model, event)
            is Event.Answer.Modify.Media -> onMedia(model, event)
            is Event.Answer.Modify.Text -> onText(model, event)
        }
    }

    private fun onBarcode(
        model: Model,
        barcode: Event.Answer.Modify.Barcode
    ): FlowEventHandler.Result<Model, Task> {
        val current = model.prompt?.prompt ?: return empty()
        // An event for a prompt other than the current one is stale, so it is dropped without
        // touching the model.
        if(current.id != barcode.id) return empty()

        // The answer is built from scratch, so any answer already in the model is replaced and
        // isValid keeps the constructor's default.
        val answer = ConversationAnswer(
            current.id,
            answer = ConversationAnswerValue.Barcode(
                barcode.value
            )
        )

        // The model holds the answer as being submitted, the task gets the answer as built
        return model.copy(
            answer = answer.copy(
                state = ConversationAnswerState.InSubmit
            )
        ).next(
            Task.Answer.Submit(
                id = model.conversation.id,
                answer = answer
            )
        )
    }

    private fun onExternal(
        model: Model,
        external: Event.Answer.Modify.External
    ): FlowEventHandler.Result<Model, Task> {
        val current = model.prompt?.prompt ?: return empty()
        if(current.id != external.id) return empty()
        // With no answer yet, a blank answer tied to the current prompt id is the starting point
        // for the edit.
        val answer = model.answer ?: ConversationAnswer(current.id)
        return when(current) {
            is ConversationPrompt.Web -> {
                val update = answer
                    .answer
                    .asWeb()
                    .copy(external.value)

                // An unchanged value leaves the model as it is and sends no second submit for the
                // same answer.
                if(answer.answer == update) return empty()

                // Unlike the barcode path, the submitted answer is the InSubmit copy itself, with
                // validity checked against the current prompt.
                val updated = answer.copy(
                    state = ConversationAnswerState.InSubmit,
                    answer = update,
                    isValid = update.isValid(current)
                )

                model
                    .copy(answer = updated)
                    .next(
                        Task.Answer.Submit(
                            id = model.conversation.id,
                            answer = updated
                        )
                    )
            }
            else -> empty()
        }
    }

    private fun onMedia(
        model: Model,
        media: Event.Answer.Modify.Media
    ): FlowEventHandler.Result<Model, Task> {
        val current = model.prompt?.prompt ?: return empty()
        if(current.id != media.id) return empty()

        val answer = model.answer ?: ConversationAnswer(current.id)
        // Media results are accepted only while the answer is Processing; in any other state the
        // url is ignored.
        if(answer.state !is ConversationAnswerState.Processing) return empty()

        // The answer is read through the shape of the current prompt; a barcode prompt stores the
        // url in write, and other prompt kinds leave the handler with empty().
        val update = when(current) {
            is ConversationPrompt.Barcode -> answer
                .answer
                .asBarcode()
                .copy(write = media.url)
            is ConversationPrompt.Media.Image -> answer
                .answer
                .asMediaImage()
                .copy(url = media.url)
            is ConversationPrompt.Media.Video -> answer
                .answer
                .asMediaVideo()
                .copy(url = media.url)
            else -> return empty()
        }

        if(answer.answer == update) return empty()

        val updated = answer.copy(
            state = ConversationAnswerState.InSubmit,
            answer = update,
            isValid = update.isValid(current)
        )

        return model
            .copy(answer = updated)
            .next(
                Task.Answer.Submit(
                    id = model.conversation.id,
                    answer = updated
                )
            )
    }

    private fun onText(
        model: Model,
        text: Event.Answer.Modify.Text
    ): FlowEventHandler.Result<Model, Task> {
        val current = model.prompt?.prompt ?: return empty()
        if(current.id != text.id) return empty()

        val answer = model.answer ?: ConversationAnswer(current.id)
        // Typing is accepted only in Idle, so edits made while the answer is being processed or
        // submitted are dropped.
        if(answer.state != ConversationAnswerState.Idle) return empty()

        return when(current) {
            is ConversationPrompt.Text -> {
                val update = answer
                    .answer
                    .asText()
                    .copy(text.answer)

                if(answer.answer == update) return empty()

                val updated = answer.copy(
                    answer = update,
                    isValid = update.isValid(current)
                )

                model
                    .copy(answer = updated)
                    .next()
            }
            else -> empty()
        }
    }
}
