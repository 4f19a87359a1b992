/*
 * Turns a prompt fragment into a text, image or video question message, or null when none of those
 * variants is set. The caller's required flag is stored as isRendered, so prompts from
 * MessageFragment are rendered and those from NextMessageFragment are not. The guid becomes the
 * message key.
 */
package com.obletix.apollo.api.converter

import com.obletix.apollo.fragment.PromptFragment
import com.obletix.conversation.ConversationMessageKey
import com.obletix.conversation.message.ConversationMessage
import java.time.OffsetDateTime

fun PromptFragment.toConversationMessage(
    guid: String,
    created: OffsetDateTime,
    required: Boolean
): ConversationMessage.Question? = when {
    asTextPrompt != null -> ConversationMessage.Question.Text(
        id = ConversationMessageKey(guid),
        created = created,
        isRendered = required,
        body = asTextPrompt.text
    )
    asImagePrompt != null -> ConversationMessage.Question.Image(
        id = ConversationMessageKey(guid),
        created = created,
        isRendered = required,
        url = asImagePrompt.url,
        width = asImagePrompt.width,
        height = asImagePrompt.height
    )
    asVideoPrompt != null -> ConversationMessage.Question.Video(
        id = ConversationMessageKey(guid),
        created = created,
        isRendered = required,
        url = asVideoPrompt.url,
        width = asVideoPrompt.width,
        height = asVideoPrompt.height
    )
    else -> null
}
