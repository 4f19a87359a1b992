/*
 * Pairs a submission status with whether the submission may still be edited.
 */
package com.obletix.submission

data class SubmissionState(
    val isEditable: Boolean,
    val status: SubmissionStatus
)
