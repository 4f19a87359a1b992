/*
 * Turns server message fragments into ConversationMessage values.
 * MessageFragment.toConversationMessage checks whether the fragment holds a question, answer or
 * instruction variant and hands it on. Questions and instructions go through the prompt converter
 * with required = true. Answers go through Response.toConversationMessage, which builds one answer
 * kind for each response variant. Blank answers become Answer.None rather than null. Null comes
 * back only when no branch of a when matches or the prompt has none of its handled kinds.
 */
package com.obletix.apollo.api.converter

import com.obletix.apollo.fragment.AnswerFragment
import com.obletix.apollo.fragment.InstructionFragment
import com.obletix.apollo.fragment.MessageFragment
import com.obletix.apollo.fragment.QuestionFragment
import com.obletix.barcode.Barcode
import com.obletix.conversation.ConversationMessageKey
import com.obletix.conversation.message.ConversationMessage
import java.time.OffsetDateTime

/**
 * Branches are tested in order and the first non-null variant wins, so a fragment with several
 * variants set is read as a question first.
 */
fun MessageFragment.toConversationMessage(created: OffsetDateTime): ConversationMessage? = when {
    asQuestion != null -> asQuestion.fragments.questionFragment.toConversationMessage(created)
    // The message key is taken from the answer fragment's guid and passed down to every response
    // branch.
    asAnswer != null -> asAnswer.fragments.answerFragment.response.toConversationMessage(asAnswer.fragments.answerFragment.guid, created)
    asInstruction != null -> asInstruction.fragments.instructionFragment.toConversationMessage(created)
    else -> null
}

/**
 * Follows the same path as the question converter below: the prompt is converted with required =
 * true, which ends up as isRendered on the resulting question.
 */
fun InstructionFragment.toConversationMessage(created: OffsetDateTime): ConversationMessage? {
    return this.prompt.fragments.promptFragment.toConversationMessage(this.guid, created, required = true)
}

fun QuestionFragment.toConversationMessage(created: OffsetDateTime): ConversationMessage? {
    return this.prompt.fragments.promptFragment.toConversationMessage(this.guid, created, required = true)
}

/**
 * Maps one response variant to an answer message. Checks run in the listed order, and a response
 * with none of these variants set yields null.
 */
fun AnswerFragment.Response.toConversationMessage(id: String, created: OffsetDateTime): ConversationMessage? = when {
    asBarcodeResponse != null -> asBarcodeResponse.toConversationMessage(id, created)
    asTextResponse != null -> asTextResponse.toConversationMessage(id, created)
    asImageResponse != null -> asImageResponse.toConversationMessage(id, created)
    asVideoResponse != null -> asVideoResponse.toConversationMessage(id, created)
    asMultipleImageChoiceResponse != null -> ConversationMessage.Answer.MultipleImage(
        ConversationMessageKey(id),
        created,
        selected = asMultipleImageChoiceResponse.images.orEmpty()
    )
    asCheckboxResponse != null -> ConversationMessage.Answer.MultipleText(
        ConversationMessageKey(id),
        created,
        selected = asCheckboxResponse.checkbox.orEmpty(),
        null
    )
    asSingleImageChoiceResponse != null -> ConversationMessage.Answer.SingleImage(
        ConversationMessageKey(id),
        created,
        selected = asSingleImageChoiceResponse.image.orEmpty()
    )
    // Radio and slider values both become SingleText; unlike the other choice branches, these
    // values are passed without orEmpty.
    asRadioResponse != null -> ConversationMessage.Answer.SingleText(
        ConversationMessageKey(id),
        created,
        selected = asRadioResponse.radio,
        null
    )
    asSliderResponse != null -> ConversationMessage.Answer.SingleText(
        ConversationMessageKey(id),
        created,
        selected = asSliderResponse.slider,
        null
    )
    asSkippedResponse != null -> ConversationMessage.Answer.Skipped(
        ConversationMessageKey(id),
        created
    )
    asNoneResponse != null -> ConversationMessage.Answer.None(
        ConversationMessageKey(id),
        created
    )
    else -> null
}

/**
 * A null or blank URL, for example "  ", yields Answer.None instead of an image with no source;
 * width and height are passed as received.
 */
private fun AnswerFragment.AsImageResponse.toConversationMessage(
    id: String,
    time: OffsetDateTime
): ConversationMessage = if (url.isNullOrBlank()) {
    ConversationMessage.Answer.None(ConversationMessageKey(id), time)
} else {
    ConversationMessage.Answer.Image(
        ConversationMessageKey(id),
        time,
        url = url,
        width = width,
        height = height
    )
}

private fun AnswerFragment.AsVideoResponse.toConversationMessage(
    id: String,
    time: OffsetDateTime
): ConversationMessage = if (url.isNullOrBlank()) {
    ConversationMessage.Answer.None(ConversationMessageKey(id), time)
} else {
    ConversationMessage.Answer.Video(
        ConversationMessageKey(id),
        time,
        url = url,
        width = width,
        height = height
    )
}

/**
 * Whitespace-only or missing text is treated as no answer and yields Answer.None.
 */
private fun AnswerFragment.AsTextResponse.toConversationMessage(
    id: String,
    time: OffsetDateTime
): ConversationMessage = if (text.isNullOrBlank()) {
    ConversationMessage.Answer.None(ConversationMessageKey(id), time)
} else {
    ConversationMessage.Answer.Text(
        ConversationMessageKey(id),
        time,
        text
    )
}

private fun AnswerFragment.AsBarcodeResponse.toConversationMessage(
    id: String,
    time: OffsetDateTime
): ConversationMessage = when {
    // A typed code is preferred and needs both a non-blank barcodeCode and a barcodeType.
    // Otherwise a non-blank barcodeUrl is shown as an image of unknown size. With neither, the
    // answer is None.
    !barcodeCode.isNullOrBlank() && barcodeType != null -> ConversationMessage.Answer.Barcode(
        ConversationMessageKey(id),
        time,
        barcode = Barcode(
            type = barcodeType.toBarcodeType(),
            value = barcodeCode
        )
    )
    !barcodeUrl.isNullOrBlank() -> ConversationMessage.Answer.Image(
        ConversationMessageKey(id),
        time,
        url = barcodeUrl,
        width = null,
        height = null
    )
    else -> ConversationMessage.Answer.None(
        ConversationMessageKey(id),
        time
    )
}
