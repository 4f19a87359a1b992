/*
 * Maps a single-choice answer to one ParseResult by trying rules in a fixed order: the empty rule
 * for a blank answer, the rule for the exact value, then the other rule for a free-text value.
 * Each matcher returns null instead of an empty rule, so the chain moves on, and the fallback rule
 * applies when none match.
 */
package com.obletix.survey.rule.delegate

import com.obletix.submission.SubmissionAnswer
import com.obletix.survey.QuestionRule
import com.obletix.survey.QuestionRules
import com.obletix.survey.ResponseConfig
import com.obletix.survey.ResponseOption
import com.obletix.survey.rule.ParseResult
import com.obletix.survey.rule.RuleParser

internal class SingleAnswerRuleParser : RuleParser {

    override fun parse(
        config: ResponseConfig,
        answer: SubmissionAnswer,
        rules: QuestionRules
    ): ParseResult {
        // Uses value first and otherwise the first entry of values; if both are missing the value
        // is null.
        val value: String? = answer.value ?: answer.values?.firstOrNull()
        val rule = matchEmpty(value, rules) ?: matchValue(value, rules) ?: matchOther(value, config, rules)
        return rule?.toParseResult() ?: rules.fallback.toParseResult()
    }

    private fun matchEmpty(value: String?, rules: QuestionRules): QuestionRule? =
        if (value.isNullOrEmpty()) {
            if (rules.empty.isEmpty()) {
                null
            } else {
                rules.empty
            }
        } else {
            null
        }

    private fun matchValue(value: String?, rules: QuestionRules): QuestionRule? = value
        ?.takeIf { it.isNotEmpty() }
        ?.let { rules.values[it] }
        ?.takeIf { !it.isEmpty() }

    /**
     * Matches only a non-blank value outside the option ids, when other answers are allowed and
     * the other rule is non-empty.
     */
    private fun matchOther(value: String?, config: ResponseConfig, rules: QuestionRules): QuestionRule? =
        if (value.isNullOrEmpty()) {
            null
        } else if (config.isOtherAllowed) {
            if (config.options.map(ResponseOption::id).contains(value)) {
                null
            } else {
                if (rules.other.isEmpty()) {
                    null
                } else {
                    rules.other
                }
            }
        } else {
            null
        }
}
