/*
 * Defines the serializable state of the submission feature: required submission and survey states,
 * plus optional conversation progress, entries, current input, its value and an error.
 */
package com.obletix.feature.submission.domain

import com.obletix.feature.submission.domain.conversation.ConversationEntry
import com.obletix.feature.submission.domain.conversation.ConversationInput
import com.obletix.feature.submission.domain.conversation.ConversationInputValue
import com.obletix.feature.submission.domain.conversation.ConversationProgress
import com.obletix.feature.submission.domain.error.ErrorState
import com.obletix.feature.submission.domain.survey.SurveyState
import com.obletix.feature.submission.domain.survey.submission.SubmissionState
import kotlinx.serialization.Serializable

/**
 * Only submission and survey lack defaults, so both must be given; the other fields start as
 * false, null or an empty list.
 */
@Serializable
data class Model(
  val isInNavigation: Boolean = false,
  val submission: SubmissionState,
  val survey: SurveyState,
  val progress: ConversationProgress? = null,
  val conversation: List<ConversationEntry> = emptyList(),
  val input: ConversationInput? = null,
  val value: ConversationInputValue? = null,
  val error: ErrorState? = null,
)
