/*
 * Creates a submission for an id, giving either an error or the new submission.
 */
package com.obletix.submission

import arrow.core.Either

interface SubmissionRepository {

    suspend fun create(id: Long): Either<SubmissionError, Submission>
}
