/*
 * Builds a ConversationPrompt from the question's configuration, passing its guid and optional
 * flag along.
 */
package com.obletix.apollo.api.converter

import com.obletix.apollo.fragment.QuestionFragment
import com.obletix.conversation.prompt.ConversationPrompt

fun QuestionFragment.toConversationPrompt(): ConversationPrompt {
    return configuration.fragments.configurationFragment.toConversationPrompt(guid, optional)
}
