/*
 * Turns each event of the submission screen into a new model and the effects to run. Survey and
 * submission reads come first, and the first loaded survey starts the conversation. Each
 * conversation update picks the question to ask and fetches its input. Answer events build the
 * input's value in the model and check it as it changes; submitting turns that value into a stored
 * answer. Media and question events go to their own handlers, whose results are converted to this
 * loop's form. isInNavigation marks a screen that is leaving; submitting answers, completing and
 * the exit event are then dropped.
 */
package com.obletix.feature.submission

import com.obletix.architecture.FlowEventHandler
import com.obletix.architecture.FlowUpdate
import com.obletix.feature.submission.conversation.question.SubmissionConversationQuestionUpdate
import com.obletix.feature.submission.media.SubmissionMediaUpdate
import com.obletix.data.KeyLabel
import com.obletix.feature.submission.domain.Effect
import com.obletix.feature.submission.domain.Event
import com.obletix.feature.submission.domain.Model
import com.obletix.feature.submission.domain.conversation.ConversationEntry
import com.obletix.feature.submission.domain.conversation.ConversationInput
import com.obletix.feature.submission.domain.conversation.ConversationInputValue
import com.obletix.feature.submission.domain.conversation.ConversationOtherInputValue
import com.obletix.feature.submission.domain.conversation.ConversationProgress
import com.obletix.feature.submission.domain.survey.SurveyState
import com.obletix.feature.submission.domain.survey.submission.SubmissionState
import com.obletix.navigation.MediaScreenConfig
import com.obletix.submission.SubmissionStatus
import com.obletix.survey.conversation.ConversationAnswer
import java.time.OffsetDateTime

/**
 * The survey is asked as a conversation: its questions come from the conversation's storage one at a time, the
 * question asked (or the answer taken back to edit) gets its input, the input's value is checked as it is given and
 * stored as the answer once submitted. A required question is not submitted without a valid value. When every
 * question is answered, the submit input completes the submission and the success screen follows.
 */
class SubmissionUpdate : FlowUpdate<Model, Event, Effect> {

    /**
     * Handles every Event.Media; its result is converted by toResult.
     */
    private val media = SubmissionMediaUpdate()
    /**
     * Handles every Event.Conversation.Question; its result is converted by toResult.
     */
    private val question = SubmissionConversationQuestionUpdate()

    override fun update(model: Model, event: Event): FlowUpdate.Result<Model, Effect> = when (event) {
        is Event.Survey.Update -> if (model.progress == null && model.survey !is SurveyState.Loaded) {
            // Only the first loaded survey of a screen without progress starts the conversation.
            // Later survey updates only store the state, as does a restored screen, whose
            // conversation changes SubmissionInit already reads.
            next(model.copy(survey = event.survey), Effect.Conversation.Init(model.survey.id, model.submission.id))
        } else {
            next(model.copy(survey = event.survey))
        }
        Event.Survey.NotFound -> next(model.copy(survey = SurveyState.NotFound(model.survey.id)))
        is Event.Submission.Update -> onSubmission(model, event.submission)
        Event.Submission.NotFound -> next(model.copy(submission = SubmissionState.NotFound(model.submission.id)))
        // Screening out clears the input and its value so nothing more can be answered, and
        // records the INELIGIBLE status. The submission update that follows leads out of the
        // screen.
        Event.Submission.ScreenOut -> next(
            model.copy(input = null, value = null), Effect.Submission.SetStatus(model.submission.id, SubmissionStatus.INELIGIBLE)
        )
        // Dropped while leaving or while the value is busy. The None value put in place carries
        // the input's id, or the submission's id when no input is shown.
        Event.Submission.Complete -> if (model.isInNavigation || model.value?.isInProgress == true) empty() else next(
            model.copy(value = ConversationInputValue.None(model.input?.id ?: model.submission.id, true, true)),
            Effect.Submission.SetStatus(model.submission.id, SubmissionStatus.COMPLETED)
        )
        is Event.Navigation -> onNavigation(model, event)
        is Event.Exit -> when (event) {
            // Save leaves without changing the submission's status.
            Event.Exit.Save -> next(model.copy(isInNavigation = true), Effect.Navigation.Exit)
            // Delete sets the DRAFT status before the exit effect, in that order.
            Event.Exit.Delete -> next(
                model.copy(isInNavigation = true),
                Effect.Submission.SetStatus(model.submission.id, SubmissionStatus.DRAFT), Effect.Navigation.Exit
            )
        }
        is Event.Conversation.Init -> if (model.progress == null) {
            // The first Init starts the progress at zero answered and begins reading the
            // conversation's changes.
            next(model.copy(progress = ConversationProgress(event.total, 0)), Effect.Conversation.GetChanges(model.submission.id))
        } else {
            // A restored screen already reads the changes, so a later Init only replaces the total
            // and keeps the answered count.
            next(model.copy(progress = model.progress.copy(total = event.total)))
        }
        is Event.Conversation.Update -> onConversation(model, event)
        is Event.Conversation.Edit -> dispatch(Effect.Conversation.SetInEdit(model.submission.id, event.id, true))
        is Event.Conversation.Question -> question.take(model, event).toResult()
        is Event.Input -> onInput(model, event)
        is Event.Media -> media.take(model, event).toResult()
        is Event.Error -> next(model.copy(error = event.error, value = model.value?.withInProgress(false)))
        Event.Dismiss -> next(model.copy(error = null))
    }

    /**
     * A completed submission leads to the success screen, one that ended otherwise (screened out) leaves.
     */
    private fun onSubmission(model: Model, submission: SubmissionState.Loaded): FlowUpdate.Result<Model, Effect> {
        // The loaded submission is stored in every case, before its status decides any navigation.
        val next = model.copy(submission = submission)
        return when {
            // Once the screen is leaving, a later status does not navigate again.
            model.isInNavigation -> next(next)
            submission.submission.status == SubmissionStatus.COMPLETED ->
                next(next.copy(isInNavigation = true), Effect.Navigation.Success(model.survey.id))
            submission.submission.status == SubmissionStatus.INELIGIBLE ->
                next(next.copy(isInNavigation = true), Effect.Navigation.Exit)
            else -> next(next)
        }
    }

    private fun onNavigation(model: Model, event: Event.Navigation): FlowUpdate.Result<Model, Effect> = when (event) {
        // Exit is taken once; repeated exit events while leaving are dropped.
        Event.Navigation.Exit -> if (model.isInNavigation) empty() else next(model.copy(isInNavigation = true), Effect.Navigation.Exit)
        is Event.Navigation.Image -> dispatch(Effect.Navigation.ShowImage(event.url))
        is Event.Navigation.Video -> dispatch(Effect.Navigation.ShowVideo(event.url))
    }

    /**
     * The question asked is the one taken back to edit, else the last one shown when it has no answer yet; once all
     * are answered the submit input follows. A new question asked fetches its input.
     */
    private fun onConversation(model: Model, event: Event.Conversation.Update): FlowUpdate.Result<Model, Effect> {
        // Only ConversationEntry items are kept; any other item in the update is ignored.
        val conversation = event.conversation.filterIsInstance<ConversationEntry>()
        // The total from Init wins; without it, the questions in the conversation are counted.
        val total = model.progress?.total ?: conversation.count { it is ConversationEntry.Question }
        val next = model.copy(conversation = conversation, progress = ConversationProgress(total, event.progress))
        // An answer in edit wins; otherwise the last entry is asked only when it is a question.
        // For example, [Q1, A1, Q2] asks Q2, while [Q1, A1] asks nothing.
        val question = conversation.filterIsInstance<ConversationEntry.Answer>().firstOrNull { it.isInEdit }?.id
            ?: (conversation.lastOrNull() as? ConversationEntry.Question)?.id
        return when {
            // With nothing to ask and every question answered, for example progress 5 of total 5,
            // the submit input is shown once. Repeated updates keep the one already there.
            question == null && total > 0 && event.progress >= total -> when (model.input) {
                is ConversationInput.Action.Submit -> next(next)
                else -> next(next.copy(input = ConversationInput.Action.Submit(model.submission.id, true), value = null))
            }
            // With no question to ask, or the one already shown, only the model is updated.
            // Fetching the input again would clear the value being typed.
            question == null || question == model.input?.id -> next(next)
            else -> next(next.copy(input = null, value = null), Effect.Input.Get(model.survey.id, model.submission.id, question))
        }
    }

    private fun onInput(model: Model, event: Event.Input): FlowUpdate.Result<Model, Effect> {
        val input = model.input
        // Update turns a stored answer into the input's value, so a question taken back to edit
        // starts from its old answer. Without a stored answer, a slider starts at its default.
        return when (event) {
            is Event.Input.Update -> next(model.copy(input = event.input, value = event.answer?.toValue(event.input) ?: event.input.initial()))
            is Event.Input.Cancel -> next(model.copy(value = null), Effect.Conversation.SetInEdit(model.submission.id, event.id, false))
            is Event.Input.Submit -> onSubmit(model, event.id)
            is Event.Input.Skip -> if (input == null || input.id != event.id || input.isMandatory) empty() else {
                // Skipping clears the value, so onSubmit stores an empty answer; only the optional
                // input now shown can be skipped.
                onSubmit(model.copy(value = null), event.id)
            }
            is Event.Input.Paste -> empty()
            is Event.Input.Web -> (input as? ConversationInput.Web)?.takeIf { it.id == event.id }?.let {
                // Only the Web input now shown opens its form. The label defaults to empty, and
                // the submission and question ids are passed as parameters.
                dispatch(Effect.Navigation.OpenWebForm(
                    it.id.toString(), it.label.orEmpty(), it.url, mapOf("submission" to model.submission.id, "question" to it.id)
                ))
            } ?: empty()
            is Event.Input.Media -> onMedia(model, event)
            is Event.Input.Answer -> if (input == null) empty() else onAnswer(model, input, event)
        }
    }

    private fun onMedia(model: Model, event: Event.Input.Media): FlowUpdate.Result<Model, Effect> {
        val input = model.input ?: return empty()
        // Processing media puts a value holding the source and no url, and starts Prepare. A
        // barcode input keeps the barcode already scanned alongside it, and other input kinds
        // ignore media.
        return when (event) {
            // Camera requests carry the input's screen configuration; gallery requests carry none.
            Event.Input.Media.GetCameraImage -> dispatch(Effect.Navigation.GetCameraImage(input.toScreenConfig()))
            Event.Input.Media.GetCameraVideo -> dispatch(Effect.Navigation.GetCameraVideo(input.toScreenConfig()))
            Event.Input.Media.GetGalleryImage -> dispatch(Effect.Navigation.GetGalleryImage)
            Event.Input.Media.GetGalleryVideo -> dispatch(Effect.Navigation.GetGalleryVideo)
            is Event.Input.Media.GetBarcode -> dispatch(Effect.Navigation.GetBarcode(event.id))
            is Event.Input.Media.ProcessImage -> when (input) {
                is ConversationInput.Barcode -> next(
                    model.copy(value = ConversationInputValue.Barcode(input.id, false, true, (model.value as? ConversationInputValue.Barcode)?.value, event.source, null)),
                    Effect.Media.Image.Prepare(input.id, event.source)
                )
                is ConversationInput.Image -> next(
                    model.copy(value = ConversationInputValue.Image(input.id, false, true, event.source, null)),
                    Effect.Media.Image.Prepare(input.id, event.source)
                )
                else -> empty()
            }
            is Event.Input.Media.ProcessVideo -> if (input is ConversationInput.Video) next(
                model.copy(value = ConversationInputValue.Video(input.id, false, true, event.source, null)),
                Effect.Media.Video.Prepare(input.id, event.source)
            ) else empty()
        }
    }

    /**
     * Sends the value as the question's answer. An optional question without a value is answered empty (skipped).
     */
    private fun onSubmit(model: Model, id: Long): FlowUpdate.Result<Model, Effect> {
        val input = model.input ?: return empty()
        // Only the input now shown can be submitted, and nothing is submitted while the screen is
        // leaving.
        if (input.id != id || model.isInNavigation) return empty()
        // A value left from another input counts as no value, and a value still in progress cannot
        // be submitted.
        val value = model.value?.takeIf { it.id == id }
        if (value?.isInProgress == true) return empty()
        // A mandatory input without a valid value is rejected. An optional input with no value
        // passes on to the empty answer below. An optional input with an invalid value is
        // rejected, so the user must fix or clear it.
        if (value?.isValid != true && (input.isMandatory || value != null)) return empty()
        // When there is no value, or it maps to no answer, an empty answer of the input's kind is
        // stored: an empty selection for selects and actions, empty text otherwise.
        val answer = value?.toAnswer() ?: when (input) {
            is ConversationInput.Select, is ConversationInput.Action -> ConversationAnswer.Select(id, OffsetDateTime.now(), emptyList())
            else -> ConversationAnswer.Text(id, OffsetDateTime.now(), "")
        }
        // The input and value are cleared here; the next input is fetched when the conversation
        // update reports the next question.
        return next(
            model.copy(input = null, value = null),
            Effect.Conversation.SetAnswer(model.survey.id, model.submission.id, answer)
        )
    }

    private fun onAnswer(model: Model, input: ConversationInput, event: Event.Input.Answer): FlowUpdate.Result<Model, Effect> {
        // A value from another input is not carried into the choice handlers.
        val value = model.value?.takeIf { it.id == input.id }
        return when (event) {
            is Event.Input.Answer.Text -> if (event.id != input.id) empty() else {
                // Text is checked on every change, so the value's validity follows what is typed.
                next(model.copy(value = ConversationInputValue.Text(input.id, input.isValidText(event.value), false, event.value)))
            }
            is Event.Input.Answer.Result -> (input as? ConversationInput.Web)?.options?.firstOrNull { it.key == event.result }?.let {
                // A web form's result counts only when its key is one of the input's options; its
                // label comes from that option.
                next(model.copy(value = ConversationInputValue.Result(input.id, true, false, KeyLabel(it.key, it.label))))
            } ?: empty()
            // The barcode input has no send button: the confirmed barcode is the answer.
            is Event.Input.Answer.Barcode -> if (input is ConversationInput.Barcode) {
                // Marked valid so onSubmit accepts it at once.
                onSubmit(model.copy(value = ConversationInputValue.Barcode(input.id, true, false, event.value, null, null)), input.id)
            } else empty()
            is Event.Input.Answer.Option -> if (event.id != input.id) empty() else onOption(model, input, value, event)
            is Event.Input.Answer.Confirm -> if (event.id != input.id) empty() else next(
                model.copy(input = null, value = null),
                Effect.Conversation.SetAnswer(model.survey.id, model.submission.id, ConversationAnswer.Select(input.id, OffsetDateTime.now(), emptyList()))
            )
            is Event.Input.Answer.Other -> onOther(model, input, value, event)
        }
    }

    private fun onOption(
        model: Model,
        input: ConversationInput,
        value: ConversationInputValue?,
        event: Event.Input.Answer.Option
    ): FlowUpdate.Result<Model, Effect> = when (input) {
        is ConversationInput.Select.Text.Single -> input.options.firstOrNull { it.key == event.key }?.let { option ->
            val chosen = KeyLabel(option.key, option.label).takeIf { event.isSelected }
            // A regular option unselects the other option and ends its editing, keeping its text.
            val other = (value as? ConversationInputValue.SingleText)?.other?.copy(isSelected = false, isInEdit = false)
            // Deselecting the option leaves no choice and an invalid value.
            next(model.copy(value = ConversationInputValue.SingleText(input.id, chosen != null, false, chosen, other)))
        } ?: empty()
        is ConversationInput.Select.Text.Multiple -> input.options.firstOrNull { it.key == event.key }?.let { option ->
            val previous = value as? ConversationInputValue.MultipleText
            // Keys already chosen, empty when the value was of another kind.
            val chosen = previous?.values.orEmpty()
            // Take options A, B and exclusive N. From [A], choosing B gives [A, B] and choosing N
            // gives [N]. Choosing A again from [N] drops N and gives [A].
            val values = when {
                !event.isSelected -> chosen.filter { it.key != option.key }
                option.isExclusive -> listOf(KeyLabel(option.key, option.label))
                else -> chosen.filter { selected -> input.options.none { it.key == selected.key && it.isExclusive } } +
                    KeyLabel(option.key, option.label)
            }
            // An exclusive choice also unselects the other option.
            val other = previous?.other?.let { if (option.isExclusive && event.isSelected) it.copy(isSelected = false) else it }
            // Valid when the count is above zero and within min and max, with a selected other
            // option counted as one, and when a selected other option has text. For example, with
            // min 2, [A] plus other text "x" is valid.
            next(model.copy(value = ConversationInputValue.MultipleText(
                input.id, input.isValidCount(values.size + if (other?.isSelected == true) 1 else 0, input.min, input.max) &&
                    (other?.isSelected != true || !other.value.isNullOrBlank()), false, values, other
            )))
        } ?: empty()
        is ConversationInput.Select.Slider -> input.options.firstOrNull { it.key == event.key }?.let {
            // Any listed slider option is a valid value.
            next(model.copy(value = ConversationInputValue.Slider(input.id, true, false, KeyLabel(it.key, it.label))))
        } ?: empty()
        is ConversationInput.Select.Image.Single -> if (input.options.any { it.key == event.key }) {
            // Deselecting leaves no key and an invalid value.
            next(model.copy(value = ConversationInputValue.SingleImage(input.id, event.isSelected, false, event.key.takeIf { event.isSelected })))
        } else empty()
        is ConversationInput.Select.Image.Multiple -> input.options.firstOrNull { it.key == event.key }?.let { option ->
            val chosen = (value as? ConversationInputValue.MultipleImage)?.values.orEmpty()
            // The same rules as the text choice, applied to keys. distinct keeps one copy when an
            // already chosen key is chosen again, so [a] plus a gives [a].
            val values = when {
                !event.isSelected -> chosen - option.key
                option.isExclusive -> listOf(option.key)
                else -> chosen.filter { selected -> input.options.none { it.key == selected && it.isExclusive } } + option.key
            }.distinct()
            // With no other option here, only the count decides validity.
            next(model.copy(value = ConversationInputValue.MultipleImage(
                input.id, input.isValidCount(values.size, input.min, input.max), false, values
            )))
        } ?: empty()
        else -> empty()
    }

    /**
     * The "other" option of a text choice: chosen, it takes the place of a single choice; its text must not be blank.
     */
    private fun onOther(
        model: Model,
        input: ConversationInput,
        value: ConversationInputValue?,
        event: Event.Input.Answer.Other
    ): FlowUpdate.Result<Model, Effect> {
        // Every kind of other event names its question; events for another input are dropped.
        val id = when (event) {
            is Event.Input.Answer.Other.SetEdit -> event.id
            is Event.Input.Answer.Other.Text -> event.id
            is Event.Input.Answer.Other.Toggle -> event.id
        }
        if (id != input.id) return empty()
        fun ConversationOtherInputValue?.change(): ConversationOtherInputValue {
            // A value without an other option starts with no text, unselected and not in edit.
            val other = this ?: ConversationOtherInputValue(null, false, false)
            // Typing selects the other option; toggling it also opens or closes its editing.
            return when (event) {
                is Event.Input.Answer.Other.SetEdit -> other.copy(isInEdit = event.isInEdit)
                is Event.Input.Answer.Other.Text -> other.copy(value = event.value, isSelected = true)
                is Event.Input.Answer.Other.Toggle -> other.copy(isSelected = event.isSelected, isInEdit = event.isSelected)
            }
        }
        return when (input) {
            is ConversationInput.Select.Text.Single -> {
                val previous = value as? ConversationInputValue.SingleText
                val other = previous?.other.change()
                // Selecting other clears the chosen option. Turning it off keeps whatever was
                // chosen, which is nothing once other had been selected.
                val chosen = if (other.isSelected) null else previous?.value
                // With other selected, its text decides validity; otherwise a chosen option does.
                val valid = if (other.isSelected) !other.value.isNullOrBlank() else chosen != null
                next(model.copy(value = ConversationInputValue.SingleText(input.id, valid, false, chosen, other)))
            }
            is ConversationInput.Select.Text.Multiple -> {
                val previous = value as? ConversationInputValue.MultipleText
                val other = previous?.other.change()
                // Selecting other drops exclusive options; for example, [N] with N exclusive
                // becomes [] plus the other option.
                val values = previous?.values.orEmpty()
                    .filter { selected -> !other.isSelected || input.options.none { it.key == selected.key && it.isExclusive } }
                // The same count and text rule as choosing an option.
                val valid = input.isValidCount(values.size + if (other.isSelected) 1 else 0, input.min, input.max) &&
                    (!other.isSelected || !other.value.isNullOrBlank())
                next(model.copy(value = ConversationInputValue.MultipleText(input.id, valid, false, values, other)))
            }
            else -> empty()
        }
    }

    /**
     * Only image and video inputs configure the camera screen; any other input gets
     * MediaScreenConfig.EMPTY.
     */
    private fun ConversationInput.toScreenConfig(): MediaScreenConfig = when (this) {
        is ConversationInput.Image -> MediaScreenConfig(orientation, instructions.orEmpty(), isGalleryEnabled)
        is ConversationInput.Video -> MediaScreenConfig(orientation, instructions.orEmpty(), isGalleryEnabled)
        else -> MediaScreenConfig.EMPTY
    }

    /**
     * A slider starts at its default option; other inputs start without a value.
     */
    private fun ConversationInput.initial(): ConversationInputValue? = when (this) {
        is ConversationInput.Select.Slider -> options.firstOrNull { it.isDefault }
            ?.let { ConversationInputValue.Slider(id, true, false, KeyLabel(it.key, it.label)) }
        else -> null
    }

    /**
     * The stored answer as the value of the input when a question is answered again.
     */
    private fun ConversationAnswer.toValue(input: ConversationInput): ConversationInputValue? = when (this) {
        is ConversationAnswer.Text -> ConversationInputValue.Text(input.id, input.isValidText(value), false, value)
        is ConversationAnswer.Image -> ConversationInputValue.Image(input.id, true, false, url, com.obletix.media.MediaState.UPLOADED)
        is ConversationAnswer.Video -> ConversationInputValue.Video(input.id, true, false, url, com.obletix.media.MediaState.UPLOADED)
        is ConversationAnswer.Select -> when (input) {
            is ConversationInput.Select.Text.Single -> input.options.firstOrNull { it.key in values }.let {
                // A stored other text comes back selected and not in edit.
                val other = other?.let { text -> ConversationOtherInputValue(text, true, false) }
                // Valid when a stored key matches an option or other text was stored; only the
                // first matching option is taken.
                ConversationInputValue.SingleText(input.id, it != null || other != null, false, it?.let { o -> KeyLabel(o.key, o.label) }, other)
            }
            is ConversationInput.Select.Text.Multiple -> ConversationInputValue.MultipleText(
                input.id, true, false, input.options.filter { it.key in values }.map { KeyLabel(it.key, it.label) },
                other?.let { text -> ConversationOtherInputValue(text, true, false) }
            )
            is ConversationInput.Select.Slider -> input.options.firstOrNull { it.key in values }
                ?.let { ConversationInputValue.Slider(input.id, true, false, KeyLabel(it.key, it.label)) }
            else -> null
        }
    }

    /**
     * The value as the answer that is stored and sent; a media value is an answer once it is uploaded.
     */
    private fun ConversationInputValue.toAnswer(): ConversationAnswer? {
        // One timestamp serves the whole answer.
        val now = OffsetDateTime.now()
        // A barcode's image url wins over its scanned text. Image and video give no answer until
        // they have a url, and other text is sent only while other is selected.
        return when (this) {
            is ConversationInputValue.None -> null
            is ConversationInputValue.Text -> ConversationAnswer.Text(id, now, value)
            is ConversationInputValue.Barcode -> url?.let { ConversationAnswer.Image(id, now, it) }
                ?: value?.let { ConversationAnswer.Text(id, now, it.value) }
            is ConversationInputValue.Image -> url?.let { ConversationAnswer.Image(id, now, it) }
            is ConversationInputValue.Video -> url?.let { ConversationAnswer.Video(id, now, it) }
            is ConversationInputValue.Result -> ConversationAnswer.Select(id, now, listOf(value.key))
            is ConversationInputValue.Slider -> ConversationAnswer.Select(id, now, listOf(value.key))
            is ConversationInputValue.SingleText -> ConversationAnswer.Select(
                id, now, listOfNotNull(value?.key), other?.takeIf { it.isSelected }?.value
            )
            is ConversationInputValue.MultipleText -> ConversationAnswer.Select(
                id, now, values.map { it.key }, other?.takeIf { it.isSelected }?.value
            )
            is ConversationInputValue.SingleImage -> ConversationAnswer.Select(id, now, listOfNotNull(value))
            is ConversationInputValue.MultipleImage -> ConversationAnswer.Select(id, now, values)
        }
    }

    /**
     * Text within the input's word bounds, a whole number or a decimal within its bounds; blank is never valid.
     */
    private fun ConversationInput.isValidText(text: String): Boolean {
        // Rejecting blank text first stops an empty string, whose split gives one element, from
        // passing a minimum of one word.
        if (text.isBlank()) return false
        // Words are runs between whitespace, so "  two  words " counts 2.
        val words = text.trim().split(Regex("\\s+")).size
        // A number must parse as a whole Int, so "4.5" fails. A decimal may have at most decimals
        // digits after its first dot: "3.141" fails with 2 and "3" passes. Inputs that are not
        // text accept anything.
        return when (this) {
            is ConversationInput.Text.ShortText -> (minWords == null || words >= minWords) && (maxWords == null || words <= maxWords)
            is ConversationInput.Text.LongText -> (minWords == null || words >= minWords) && (maxWords == null || words <= maxWords)
            is ConversationInput.Text.Number -> text.trim().toIntOrNull()?.let { (min == null || it >= min) && (max == null || it <= max) } ?: false
            is ConversationInput.Text.Decimal -> text.trim().toFloatOrNull()?.let {
                (min == null || it >= min) && (max == null || it <= max) && text.substringAfter('.', "").length <= decimals
            } ?: false
            else -> true
        }
    }

    /**
     * A delegate's result in the loop's form.
     */
    private fun FlowEventHandler.Result<Model, Effect>.toResult(): FlowUpdate.Result<Model, Effect> = when (this) {
        // Each delegate result maps to the same kind of result here, with its model and tasks
        // passed on.
        FlowEventHandler.Result.Empty -> empty()
        is FlowEventHandler.Result.Next -> next(model, *tasks.toTypedArray())
        is FlowEventHandler.Result.Dispatch -> dispatch(*tasks.toTypedArray())
    }

    /**
     * Zero choices are never valid, even without a minimum.
     */
    private fun ConversationInput.isValidCount(count: Int, min: Int?, max: Int?): Boolean =
        count > 0 && (min == null || count >= min) && (max == null || count <= max)
}
