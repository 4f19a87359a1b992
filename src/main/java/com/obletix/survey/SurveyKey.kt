package com.obletix.survey

/**
 * The key of one survey in the device's storages.
 */
data class SurveyKey(val id: Long)
