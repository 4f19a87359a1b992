/*
 * Survey branching helpers: toResult maps one response rule to a RuleResult, merge folds several
 * into one, and the isEmpty checks tell whether a result asks nothing more or an answer holds
 * nothing.
 */
package com.obletix.delegate.survey.rule

import com.obletix.survey.answer.Answer
import com.obletix.survey.question.rule.ResponseRule
import com.obletix.survey.rule.RuleResult

/**
 * endSurvey is tested before skipRemaining, so a rule with both set ends the survey.
 */
internal fun ResponseRule.toResult(): RuleResult = when {
    endSurvey -> RuleResult.End
    skipRemaining -> RuleResult.ScreenOut
    else -> RuleResult.Next(jumps)
}

internal fun RuleResult.isEmpty(): Boolean = this is RuleResult.Next && questions.isEmpty()

/**
 * The end of the survey wins over a screen-out, which wins over the questions; the questions of all results are asked.
 */
internal fun List<RuleResult>.merge(): RuleResult = when {
    any { it is RuleResult.End } -> RuleResult.End
    any { it is RuleResult.ScreenOut } -> RuleResult.ScreenOut
    else -> RuleResult.Next(filterIsInstance<RuleResult.Next>().flatMap { it.questions }.distinct())
}

/**
 * Answer kinds not listed count as answered; text made only of whitespace counts as empty.
 */
internal fun Answer.isEmpty(): Boolean = when (this) {
    is Answer.Empty -> true
    is Answer.Text -> answer.isBlank()
    is Answer.SingleText -> answer.isNullOrBlank() && other.isNullOrBlank()
    is Answer.MultipleText -> answers.isEmpty() && other.isNullOrBlank()
    is Answer.MultipleImage -> answers.isEmpty()
    else -> false
}
