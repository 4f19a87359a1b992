/*
 * Work the success screen asks for: reading the survey, or leaving it.
 */
package com.obletix.feature.submission.success.domain

sealed class Effect {
    data class GetSurvey(val id: Long) : Effect()
    data object Back : Effect()
    data object Activity : Effect()
    data class Survey(val id: Long) : Effect()
}
