/*
 * Sealed outcome: a submission, not found, an API error text, or a location error.
 */
package com.obletix.submission

sealed class SubmissionResult {
    data class Success(val submission: Submission) : SubmissionResult()
    object NotFound : SubmissionResult()
    data class ErrorApi(val error: String) : SubmissionResult()
    object ErrorLocation : SubmissionResult()
}
