/*
 * Turns media events for the model's current conversation input into a new model and at most one
 * follow-up effect. Every handler except take first checks that the model has an input and that
 * its id equals the event's id, and otherwise returns empty(). Prepared, Compressed and Uploaded
 * store the url they carry, then take the next pipeline step: NEW leads to compress, COMPRESSED to
 * upload, and UPLOADED to recording the answer. Retry re-issues the step that matches the stored
 * state. Barcode inputs use the image effects, and a blank url from any stage yields
 * model.copy(false) with no effect.
 */
package com.obletix.feature.submission.media

import com.obletix.architecture.FlowEventHandler
import com.obletix.feature.submission.domain.Effect
import com.obletix.feature.submission.domain.Event
import com.obletix.feature.submission.domain.Model
import com.obletix.feature.submission.domain.conversation.ConversationInput
import com.obletix.feature.submission.domain.conversation.ConversationInputValue
import com.obletix.media.MediaState
import com.obletix.survey.conversation.ConversationAnswer
import java.time.OffsetDateTime

/**
 * Holds no fields, so every decision depends only on the model and event passed to take.
 */
class SubmissionMediaUpdate : FlowEventHandler<Model, Event.Media, Effect> {

    /**
     * The when has no else branch, so a new Event.Media subtype will not compile until it gets a
     * branch here.
     */
    override fun take(model: Model, event: Event.Media): FlowEventHandler.Result<Model, Effect> = when (event) {
        is Event.Media.Cancel -> onCancel(model, event)
        is Event.Media.Retry -> onRetry(model, event)

        is Event.Media.Prepared -> onPrepared(model, event)
        is Event.Media.Compressed -> onCompressed(model, event)
        is Event.Media.Uploaded -> onUploaded(model, event)
    }

    /**
     * Cancel clears the stored value only for the matching input. For example, with input id 7,
     * Cancel(7) sets value to null, while Cancel(8) changes nothing.
     */
    private fun onCancel(model: Model, cancel: Event.Media.Cancel) = when (model.input?.id) {
        null -> empty()
        cancel.id -> next(model.copy(value = null))
        else -> empty()
    }

    /**
     * Retry resumes from the state stored in the value. It does not start again from the
     * beginning.
     */
    private fun onRetry(model: Model, retry: Event.Media.Retry): FlowEventHandler.Result<Model, Effect> {
        val input = model.input ?: return empty()
        if (input.id != retry.id) return empty()
        return when (val value = model.value) {
            // Barcodes go through the image pipeline
            is ConversationInputValue.Barcode -> when {
                // A value that is already in progress gets no second effect, so the same media is
                // not processed twice at once.
                value.isInProgress -> empty()
                // Without a url there is nothing to resume, so the model is left as it is.
                value.url.isNullOrBlank() -> empty()
                else -> next(
                    model.copy(value = value.copy(isInProgress = true)),
                    when (value.state) {
                        MediaState.NEW -> Effect.Media.Image.Compress(retry.id, value.url)
                        MediaState.COMPRESSED -> Effect.Media.Image.Upload(retry.id, value.url)
                        // This return leaves onRetry itself, so the in-progress copy built above
                        // is dropped and the model stays unchanged.
                        MediaState.UPLOADED, MediaState.COMPLETED -> return empty()
                        // A null state means no stage has reported back yet, so the pipeline
                        // restarts at Prepare.
                        null -> Effect.Media.Image.Prepare(retry.id, value.url)
                    }
                )
            }
            is ConversationInputValue.Image -> when {
                value.isInProgress -> empty()
                value.url.isNullOrBlank() -> empty()
                else -> next(
                    model.copy(value = value.copy(isInProgress = true)),
                    when (value.state) {
                        MediaState.NEW -> Effect.Media.Image.Compress(retry.id, value.url)
                        MediaState.COMPRESSED -> Effect.Media.Image.Upload(retry.id, value.url)
                        MediaState.UPLOADED, MediaState.COMPLETED -> return empty()
                        null -> Effect.Media.Image.Prepare(retry.id, value.url)
                    }
                )
            }
            is ConversationInputValue.Video -> when {
                value.isInProgress -> empty()
                value.url.isNullOrBlank() -> empty()
                else -> next(
                    model.copy(value = value.copy(isInProgress = true)),
                    when (value.state) {
                        MediaState.NEW -> Effect.Media.Video.Compress(retry.id, value.url)
                        MediaState.COMPRESSED -> Effect.Media.Video.Upload(retry.id, value.url)
                        MediaState.UPLOADED, MediaState.COMPLETED -> return empty()
                        null -> Effect.Media.Video.Prepare(retry.id, value.url)
                    }
                )
            }
            else -> empty()
        }
    }

    /**
     * A non-blank prepared url is stored as NEW, and next then emits a Compress effect.
     */
    private fun onPrepared(model: Model, prepared: Event.Media.Prepared): FlowEventHandler.Result<Model, Effect> {
        val input = model.input ?: return empty()
        if (input.id != prepared.id) return empty()
        return if (prepared.url.isNotBlank()) {
            next(model, input, prepared.url, MediaState.NEW)
        } else next(model.copy(false))
    }

    /**
     * A non-blank compressed url is stored as COMPRESSED, and next then emits an Upload effect.
     */
    private fun onCompressed(model: Model, compressed: Event.Media.Compressed): FlowEventHandler.Result<Model, Effect> {
        val input = model.input ?: return empty()
        if (input.id != compressed.id) return empty()
        return if (compressed.url.isNotBlank()) {
            next(model, input, compressed.url, MediaState.COMPRESSED)
        } else next(model.copy(false))
    }

    /**
     * A non-blank uploaded url is stored as UPLOADED, and next then emits SetAnswer. This is the
     * last step of the pipeline.
     */
    private fun onUploaded(model: Model, uploaded: Event.Media.Uploaded): FlowEventHandler.Result<Model, Effect> {
        val input = model.input ?: return empty()
        return if (input.id != uploaded.id) {
            empty()
        } else if (uploaded.url.isNotBlank()) {
            next(model, input, uploaded.url, MediaState.UPLOADED)
        } else next(model.copy(false))
    }

    /**
     * The value is chosen by the input's type, not by the value already stored. For example,
     * Compressed(5, "u") on an Image input with id 5 stores an Image value with url "u" and state
     * COMPRESSED and emits Upload(5, "u").
     */
    private fun next(
        model: Model,
        input: ConversationInput,
        url: String,
        state: MediaState,
    ): FlowEventHandler.Result<Model, Effect> = when (input) {
        is ConversationInput.Barcode -> next(
            model.copy(
                false,
                value = model
                    .value
                    .asBarcodeValue(input.id)
                    .let { it.copy(it.id, true, true, url = url, state = state) }
            ),
            when (state) {
                MediaState.NEW -> Effect.Media.Image.Compress(input.id, url)
                MediaState.COMPRESSED -> Effect.Media.Image.Upload(input.id, url)
                // Barcode answers are recorded as ConversationAnswer.Image. The timestamp is taken
                // when the event is handled.
                MediaState.UPLOADED, MediaState.COMPLETED -> Effect.Conversation.SetAnswer(
                    model.survey.id,
                    model.submission.id,
                    ConversationAnswer.Image(input.id, OffsetDateTime.now(), url),
                )
            }
        )
        is ConversationInput.Image -> next(
            model.copy(
                false,
                value = model
                    .value
                    .asImageValue(input.id)
                    .let { it.copy(it.id, true, true, url = url, state = state) }
            ),
            when (state) {
                MediaState.NEW -> Effect.Media.Image.Compress(input.id, url)
                MediaState.COMPRESSED -> Effect.Media.Image.Upload(input.id, url)
                // The answer is tied to the model's survey and submission ids.
                MediaState.UPLOADED, MediaState.COMPLETED -> Effect.Conversation.SetAnswer(
                    model.survey.id,
                    model.submission.id,
                    ConversationAnswer.Image(input.id, OffsetDateTime.now(), url),
                )
            }
        )
        is ConversationInput.Video -> next(
            model.copy(
                false,
                value = model
                    .value
                    .asVideoValue(input.id)
                    .let { it.copy(it.id, true, true, url = url, state = state) }
            ),
            when (state) {
                MediaState.NEW -> Effect.Media.Video.Compress(input.id, url)
                MediaState.COMPRESSED -> Effect.Media.Video.Upload(input.id, url)
                // Videos record a ConversationAnswer.Video that carries the uploaded url.
                MediaState.UPLOADED, MediaState.COMPLETED -> Effect.Conversation.SetAnswer(
                    model.survey.id,
                    model.submission.id,
                    ConversationAnswer.Video(input.id, OffsetDateTime.now(), url),
                )
            }
        )
        else -> empty()
    }

    /**
     * A stored value of another type, or a null value, is replaced by a fresh Barcode with the
     * given id. Its remaining fields start as false or null.
     */
    private fun ConversationInputValue?.asBarcodeValue(id: Long) = this as? ConversationInputValue.Barcode
        ?: ConversationInputValue.Barcode(id, false, false, null, null, null)

    /**
     * Image and video values follow the same rule, except that each fresh value takes one argument
     * fewer than a Barcode.
     */
    private fun ConversationInputValue?.asImageValue(id: Long) = this as? ConversationInputValue.Image
        ?: ConversationInputValue.Image(id, false, false, null, null)

    private fun ConversationInputValue?.asVideoValue(id: Long) = this as? ConversationInputValue.Video
        ?: ConversationInputValue.Video(id, false, false, null, null)
}
