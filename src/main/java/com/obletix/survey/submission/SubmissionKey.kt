package com.obletix.survey.submission

/**
 * The id of a submission, as the storages take it.
 */
data class SubmissionKey(val id: Long)
