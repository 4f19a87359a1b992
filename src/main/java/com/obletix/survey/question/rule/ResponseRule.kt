package com.obletix.survey.question.rule

/**
 * What an answer leads to: the questions it adds, or the end of the survey (screened out or finished).
 */
data class ResponseRule(
    val jumps: List<Long>,
    val skipRemaining: Boolean,
    val endSurvey: Boolean
)
