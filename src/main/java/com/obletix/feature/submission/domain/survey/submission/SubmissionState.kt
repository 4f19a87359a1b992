/*
 * Models one submission lookup as a closed, serializable set of states, each keyed by the
 * submission id as its primary key.
 */
package com.obletix.feature.submission.domain.survey.submission

import com.obletix.domain.PrimaryKeyEntity
import com.obletix.submission.Submission
import kotlinx.serialization.Serializable

@Serializable
sealed class SubmissionState : PrimaryKeyEntity<Long> {
    @Serializable
    data class Init(override val id: Long) : SubmissionState()

    @Serializable
    data class Loading(override val id: Long) : SubmissionState()

    @Serializable
    data class NotFound(override val id: Long) : SubmissionState()

    /**
     * Only this state carries the submission itself, with isLocal kept alongside it.
     */
    @Serializable
    data class Loaded(override val id: Long, val isLocal: Boolean, val submission: Submission) : SubmissionState()
}
