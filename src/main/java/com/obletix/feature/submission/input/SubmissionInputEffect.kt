/*
 * Builds the input that the conversation shows for one question. It pairs that input with the
 * answer already stored for the question. SubmissionInputEffect handles Effect.Input.Get by
 * finding the question in the stored survey. It then reads the stored conversation answer for that
 * submission and question, and emits a single Event.Input.Update. toConversationInput maps each
 * ResponseType to a ConversationInput, taking its bounds from the response's restrictions. orNull
 * turns a bound of zero or less into "no bound".
 */
package com.obletix.feature.submission.input

import com.obletix.architecture.FlowTaskHandler
import com.obletix.database.SurveyDatabase
import com.obletix.feature.submission.conversation.toConversationAnswer
import com.obletix.feature.submission.domain.Effect
import com.obletix.feature.submission.domain.Event
import com.obletix.feature.submission.domain.conversation.ConversationInput
import com.obletix.room.survey.conversation.ConversationDataBinding
import com.obletix.survey.ResponseType
import com.obletix.survey.SurveyQuestion
import com.obletix.survey.question.response.ResponseOption
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Reads the input that a question of the stored survey asks for, with the answer the conversation already holds for it.
 */
class SubmissionInputEffect(
    private val survey: SurveyDatabase,
    private val conversation: ConversationDataBinding
) : FlowTaskHandler<Effect.Input, Event> {

    /**
     * The when has one branch, so any new Effect.Input subtype must be added here for the code to
     * compile.
     */
    override fun take(task: Effect.Input): Flow<Event> = when (task) {
        is Effect.Input.Get -> flow {
            // If the survey is not stored or has no question with this id, the lookup yields null.
            val question = survey.get(task.survey)?.questions?.firstOrNull { it.id == task.question }
            // When the question is missing, the flow completes without emitting, so no update
            // reaches the conversation.
            if (question != null) {
                // The answer is null when the conversation has nothing stored for this submission
                // and question.
                val answer = conversation.get(task.submission, task.question)?.answer
                // The question's own id is passed when converting the answer, and a missing answer
                // stays null in the update.
                emit(Event.Input.Update(question.toConversationInput(), answer?.toConversationAnswer(question.id)))
            }
        }
    }
}

/**
 * The input of a question by its response type; a bound of 0 means none.
 */
internal fun SurveyQuestion.toConversationInput(): ConversationInput {
    // mandatory and the restriction groups are read once and shared by every branch below.
    val mandatory = response.isMandatory
    val restrictions = response.restrictions
    val multiple = restrictions.multiple
    // Both option lists are built for every question, whatever its type; only the select branches
    // use them. Each option keeps its position as an index and is flagged when its id is among the
    // exclusive answers.
    val texts = response.options.mapIndexed { index, option ->
        ResponseOption.Text(option.id, option.label, index, option.id in multiple.exclusiveAnswers)
    }
    val images = response.options.mapIndexed { index, option ->
        ResponseOption.Image(option.id, option.label, index, option.id in multiple.exclusiveAnswers)
    }
    // The when is an expression over every ResponseType with no else, so a new type will not
    // compile until it gets a branch here.
    return when (response.type) {
        // TEXT and PASSWORD share one short text input. For example, text min 0 and max 500 gives
        // min null and max 500.
        ResponseType.TEXT, ResponseType.PASSWORD ->
            ConversationInput.Text.ShortText(id, mandatory, restrictions.text.min.orNull(), restrictions.text.max.orNull())
        ResponseType.TEXTAREA ->
            ConversationInput.Text.LongText(id, mandatory, restrictions.text.min.orNull(), restrictions.text.max.orNull())
        // The number of decimals decides the input kind: decimals above 0 gives a Decimal that
        // keeps the bounds as they are.
        ResponseType.NUMERIC -> restrictions.numeric.let { numeric ->
            if (numeric.decimals > 0) {
                ConversationInput.Text.Decimal(id, mandatory, numeric.min, numeric.max, numeric.decimals)
            } else {
                // With no decimals, the bounds are passed through toInt, and a missing bound stays
                // null.
                ConversationInput.Text.Number(id, mandatory, numeric.min?.toInt(), numeric.max?.toInt())
            }
        }
        // An empty other label becomes null. A radio and a select produce the same single text
        // choice.
        ResponseType.RADIO, ResponseType.SELECT ->
            ConversationInput.Select.Text.Single(id, mandatory, texts, response.isOtherAllowed, response.otherLabel.ifEmpty { null })
        // Checkbox bounds on how many options may be chosen also go through orNull, so a min of 0
        // means no minimum.
        ResponseType.CHECKBOX -> ConversationInput.Select.Text.Multiple(
            id, mandatory, texts, response.isOtherAllowed, response.otherLabel.ifEmpty { null }, multiple.min.orNull(), multiple.max.orNull()
        )
        ResponseType.IMAGE_RADIO -> ConversationInput.Select.Image.Single(id, mandatory, images)
        ResponseType.IMAGE_CHECKBOX ->
            ConversationInput.Select.Image.Multiple(id, mandatory, images, multiple.min.orNull(), multiple.max.orNull())
        // A slider option is visible when the visible list is empty or names it. It is the default
        // when its id equals the default id.
        ResponseType.SLIDER -> ConversationInput.Select.Slider(id, mandatory, response.options.mapIndexed { index, option ->
            ResponseOption.Slider(
                option.id, option.label, index,
                response.optionsRestrictions.visible.isEmpty() || option.id in response.optionsRestrictions.visible,
                option.id == response.optionsRestrictions.default
            )
        })
        // An empty hint becomes null. Orientation and gallery access come from the media
        // restrictions, as they do for VIDEO.
        ResponseType.IMAGE -> ConversationInput.Image(
            id, mandatory, response.hint.ifEmpty { null }, restrictions.media.orientation, restrictions.media.isGalleryEnabled
        )
        ResponseType.VIDEO -> ConversationInput.Video(
            id, mandatory, response.hint.ifEmpty { null }, restrictions.media.orientation, restrictions.media.isGalleryEnabled
        )
        ResponseType.BARCODE -> ConversationInput.Barcode(id, mandatory)
        // All three action types become a Confirmation. The two cancel types become a Close.
        ResponseType.ACTION, ResponseType.ACTION_ACCEPT, ResponseType.ACTION_SUBMIT ->
            ConversationInput.Action.Confirmation(id, mandatory)
        ResponseType.ACTION_CANCEL, ResponseType.ACTION_CANCEL_RATIONALE -> ConversationInput.Action.Close(id, mandatory)
        ResponseType.NONE -> ConversationInput.None(id, mandatory)
    }
}

/**
 * Keeps only positive values. For example, 3 stays 3, while 0 or -1 becomes null.
 */
private fun Int.orNull(): Int? = takeIf { it > 0 }
