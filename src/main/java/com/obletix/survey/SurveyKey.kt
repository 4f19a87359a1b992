package com.obletix.survey

/**
 * The id of a survey, as the storages take it.
 */
data class SurveyKey(val id: Long)
