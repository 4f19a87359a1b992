/*
 * Converts the fragments of a start-submission reply into an Either, checking the error fragment
 * before the submission fragment so an error wins if both are set; neither yields NotFound.
 */
package com.obletix.apollo.api.submission

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.obletix.api.ApiError
import com.obletix.apollo.CreateSubmissionMutation
import com.obletix.apollo.api.converter.toSubmission
import com.obletix.survey.submission.Submission

internal fun CreateSubmissionMutation.StartSubmission.Fragments.toSubmission(): Either<ApiError, Submission> = when {
    basicErrorFragment != null -> ApiError.ValidationError(basicErrorFragment.message).left()
    submissionFragment != null -> submissionFragment.toSubmission().right()
    else -> ApiError.NotFound.left()
}
