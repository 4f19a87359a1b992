/*
 * Maps a multi-choice answer to one ParseResult by finding a QuestionRule for each chosen value
 * and combining them. An empty answer uses the configured empty rule if one is set. Otherwise each
 * value maps to its own rule, the fallback or the other rule, and empty rules are dropped. The
 * rest are turned into results and merged, and when nothing non-empty is left the fallback rule
 * decides.
 */
package com.obletix.survey.rule.delegate

import com.obletix.submission.SubmissionAnswer
import com.obletix.survey.QuestionRule
import com.obletix.survey.QuestionRules
import com.obletix.survey.ResponseConfig
import com.obletix.survey.ResponseOption
import com.obletix.survey.rule.ParseResult
import com.obletix.survey.rule.RuleParser

internal class MultipleAnswerRuleParser : RuleParser {

    override fun parse(
        config: ResponseConfig,
        answer: SubmissionAnswer,
        rules: QuestionRules
    ): ParseResult {
        // Prefers the values list; a lone value becomes a one-item list, and when both are null
        // the list is empty.
        val values = answer.values ?: listOfNotNull(answer.value)
        val rule = matchEmpty(values, rules)
        return if (rule == null) {
            val value = matchValues(values, config, rules).filter { !it.isEmpty() }
            if (value.isNotEmpty()) {
                value.map(QuestionRule::toParseResult).merge()
            } else {
                rules.fallback.toParseResult()
            }
        } else {
            rule.toParseResult()
        }
    }

    private fun matchEmpty(values: List<String>?, rules: QuestionRules): QuestionRule? =
        if (values.isNullOrEmpty()) {
            if (rules.empty.isEmpty()) {
                null
            } else {
                rules.empty
            }
        } else {
            null
        }

    private fun matchValues(values: List<String>, config: ResponseConfig, rules: QuestionRules): List<QuestionRule> =
        values.map { value ->
            if (config.options.map(ResponseOption::id).contains(value)) {
                rules.values[value] ?: rules.fallback
            } else {
                rules.other
            }
        }

    // A screen-out only wins when every answer screens out; otherwise screen-outs are ignored.
    private fun List<ParseResult>.merge(): ParseResult =
        when {
            isEmpty() -> ParseResult.Empty
            size == 1 -> this.first()
            contains(ParseResult.ScreenOut) -> {
                if (all { it == ParseResult.ScreenOut }) {
                    ParseResult.ScreenOut
                } else {
                    // Example: [ScreenOut, Change([3])] drops the screen-out and the fold yields
                    // Change([3]).
                    this
                        .filter { it != ParseResult.ScreenOut }
                        .fold<ParseResult, ParseResult>(ParseResult.Empty) { acc, result ->
                            acc + result
                        }
                }
            }
            else -> fold<ParseResult, ParseResult>(ParseResult.Empty) { acc, result ->
                acc + result
            }
        }

    /**
     * Change lists concatenate, Empty is the identity, Submit beats Change, and ScreenOut beats
     * everything; for example Change([1]) + Change([2]) is Change([1, 2]) and Change([1]) + Submit
     * is Submit.
     */
    private operator fun ParseResult.plus(result: ParseResult): ParseResult =
        when (this) {
            is ParseResult.Change ->
                when (result) {
                    is ParseResult.Change -> ParseResult.Change(this.add + result.add)
                    ParseResult.Submit -> ParseResult.Submit
                    ParseResult.Empty -> this
                    ParseResult.ScreenOut -> ParseResult.ScreenOut
                }
            ParseResult.Submit -> if (result == ParseResult.ScreenOut) ParseResult.ScreenOut else ParseResult.Submit
            ParseResult.Empty -> result
            ParseResult.ScreenOut -> ParseResult.ScreenOut
        }
}
