package com.obletix.conversation.input

/**
 * What the user sends in answer to a conversation's prompt.
 */
interface ConversationInput
