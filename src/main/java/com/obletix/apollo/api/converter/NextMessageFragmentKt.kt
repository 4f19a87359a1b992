/*
 * Builds the messages that come before the first question in a list of next-message fragments, and
 * pulls that question's prompt. Unlike the MessageFragment path, prompts here are converted with
 * required = false, so they are not rendered. beforeFirstPromptOnly and firstPrompt both key on
 * the first fragment that holds a question variant.
 */
package com.obletix.apollo.api.converter

import com.obletix.apollo.fragment.NextMessageFragment
import com.obletix.conversation.message.ConversationMessage
import com.obletix.conversation.prompt.ConversationPrompt
import java.time.OffsetDateTime

fun NextMessageFragment.toConversationMessage(
    created: OffsetDateTime
): ConversationMessage? = when {
    asInstruction != null -> asInstruction.fragments.instructionFragment.let {
        it.prompt.fragments.promptFragment.toConversationMessage(
            guid = it.guid,
            created = created,
            required = false
        )
    }
    asQuestion != null -> asQuestion.fragments.questionFragment.let {
        it.prompt.fragments.promptFragment.toConversationMessage(
            guid = it.guid,
            created = created,
            required = false
        )
    }
    else -> null
}

@Suppress("ReturnCount")
fun List<NextMessageFragment>.beforeFirstPromptOnly(
    offset: OffsetDateTime
): List<ConversationMessage> {
    if (isEmpty()) {
        return emptyList()
    }
    // Example: [instruction, instruction, question, instruction] gives 2, so only the first two
    // are converted, at offset +0 and +1 ns. With no question, or with the question last as in
    // [instruction, question], every fragment is converted, the question included.
    val highlighted = indexOfFirst { it.asQuestion != null }
    // each message is shifted by its index in nanoseconds to keep the order stable
    if (highlighted < 0 || highlighted == lastIndex) {
        // Offsets come from the list index, so a fragment that converts to null leaves a gap in
        // the nanosecond sequence.
        return mapIndexedNotNull { i, message ->
            message.toConversationMessage(
                created = offset.plusNanos(i.toLong())
            )
        }
    }
    return subList(0, highlighted).mapIndexedNotNull { i, message ->
        message.toConversationMessage(
            created = offset.plusNanos(i.toLong())
        )
    }
}

fun List<NextMessageFragment>.firstPrompt(): ConversationPrompt? {
    if (isEmpty()) {
        return null
    }
    val highlighted = firstOrNull { it.asQuestion != null } ?: return null
    return highlighted.asQuestion?.fragments?.questionFragment?.toConversationPrompt()
}
