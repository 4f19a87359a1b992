/*
 * Submission settings for a survey, holding only whether that survey is paid.
 */
package com.obletix.submission

data class SurveySubmissionSettings(
    val isSurveyPaid: Boolean
)
