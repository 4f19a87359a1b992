/*
 * Starts a survey submission by sending a GraphQL mutation through the shared ApolloConnection and
 * turning the reply into a Submission or an ApiError. Only create is served here: get, setStatus,
 * getAnswers and setAnswers throw NotImplementedError on every call, so callers needing those must
 * use another SubmissionApi. In create, a missing start payload becomes NotFound, and the
 * Fragments converter then picks between error and submission.
 */
package com.obletix.apollo.api.submission

import arrow.core.Either
import arrow.core.flatMap
import arrow.core.leftIfNull
import com.obletix.api.ApiError
import com.obletix.api.feature.SubmissionApi
import com.obletix.apollo.CreateSubmissionMutation
import com.obletix.apollo.api.ApolloConnection
import com.obletix.apollo.type.StartSubmissionInput
import com.obletix.location.Location
import com.obletix.survey.answer.Answer
import com.obletix.survey.submission.Submission
import com.obletix.survey.submission.SubmissionResult
import com.obletix.submission.SubmissionStatus

class ApolloSubmissionApi(
    private val apollo: ApolloConnection
) : SubmissionApi {

    /**
     * Only the survey id is sent, as a decimal string (42 becomes "42"); location is accepted but
     * never read. A null startSubmission or fragments value turns into ApiError.NotFound before
     * conversion runs.
     */
    override suspend fun create(
        survey: Long,
        location: Location?
    ): Either<ApiError, Submission> = apollo.mutate(
        CreateSubmissionMutation(
            StartSubmissionInput(
                surveyId = survey.toString()
            )
        )
    )
        .map { data -> data.startSubmission?.fragments }
        .leftIfNull { ApiError.NotFound }
        .flatMap(CreateSubmissionMutation.StartSubmission.Fragments::toSubmission)

    override suspend fun get(
        id: Long
    ): Either<ApiError, Submission> {
        // These throw instead of returning a Left, so the failure escapes the Either and must be
        // caught by the caller.
        throw NotImplementedError("Use Retrofit implementation")
    }

    override suspend fun setStatus(
        id: Long, status: SubmissionStatus
    ): Either<ApiError, Submission> {
        throw NotImplementedError("Use Retrofit implementation")
    }

    override suspend fun getAnswers(
        id: Long
    ): Either<ApiError, List<Answer>> {
        throw NotImplementedError("Use Retrofit implementation")
    }

    override suspend fun setAnswers(
        id: Long, answers: List<Answer>
    ): Either<ApiError, SubmissionResult> {
        throw NotImplementedError("Use Retrofit implementation")
    }
}
