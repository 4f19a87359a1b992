/*
 * Models a survey lookup as serializable states keyed by a Long id, so callers can match
 * exhaustively on initial, missing or loaded results.
 */
package com.obletix.feature.submission.domain.survey

import com.obletix.domain.PrimaryKeyEntity
import com.obletix.survey.legacy.Survey
import kotlinx.serialization.Serializable

@Serializable
sealed class SurveyState: PrimaryKeyEntity<Long> {

  @Serializable
  data class Init(override val id: Long): SurveyState()

  @Serializable
  data class NotFound(override val id: Long): SurveyState()

  /**
   * Only this state holds a Survey; the others carry just the id.
   */
  @Serializable
  data class Loaded(
    override val id: Long,
    val isLocal: Boolean,
    val survey: Survey
  ): SurveyState()
}
