package com.obletix.survey.rule

/**
 * What the rules make of an answer: the next questions to ask, or the survey's end.
 */
sealed class RuleResult {

    data class Next(val questions: List<Long>) : RuleResult()

    object ScreenOut : RuleResult()

    object End : RuleResult()
}
