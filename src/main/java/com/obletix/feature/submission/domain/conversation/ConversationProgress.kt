/*
 * Counts of questions in a conversation, as a total and how many are completed.
 */
package com.obletix.feature.submission.domain.conversation

import kotlinx.serialization.Serializable

@Serializable
data class ConversationProgress(
    val total: Int,
    val completed: Int
)
