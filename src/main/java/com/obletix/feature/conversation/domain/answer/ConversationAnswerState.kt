package com.obletix.feature.conversation.domain.answer

import kotlinx.serialization.Serializable

/**
 * Idle while the user edits; Requesting while a camera or gallery is open; Processing while media is compressed and
 * uploaded; InSubmit once it is sent.
 */
@Serializable
sealed class ConversationAnswerState {

    @Serializable
    data object Idle : ConversationAnswerState()

    @Serializable
    data object Requesting : ConversationAnswerState()

    @Serializable
    class Processing : ConversationAnswerState()

    @Serializable
    data object InSubmit : ConversationAnswerState()
}
