/*
 * Decides the next survey step for an annotation question. An empty answer is checked first; a
 * non-blank text answer is then sent to the annotation API with the configured annotations, and
 * the rules mapped to the returned annotations are merged. The default rule, or a Next with no
 * targets, is used when there is nothing to classify or the API returns Left.
 */
package com.obletix.delegate.survey.rule.annotation

import com.obletix.api.feature.AnnotationApi
import com.obletix.delegate.survey.rule.isEmpty
import com.obletix.delegate.survey.rule.merge
import com.obletix.delegate.survey.rule.toResult
import com.obletix.log.Logger
import com.obletix.survey.answer.Answer
import com.obletix.survey.question.rule.ResponseRules
import com.obletix.survey.rule.RuleResult

internal class AnnotationRulesParser(
    private val api: AnnotationApi,
    private val log: Logger
) {

    suspend fun parse(rules: ResponseRules.Annotation, answer: Answer): RuleResult {
        log.log("Rules Parser", mapOf("question" to answer.question), "Parse annotation rules rules=$rules answer=$answer")

        // The empty-answer rule wins only when it is set and its result is not empty; otherwise
        // the answer falls through to the checks below.
        if (answer.isEmpty()) {
            val emptyAnswerRule = rules.empty?.toResult()
            if (emptyAnswerRule != null && !emptyAnswerRule.isEmpty()) {
                log.log("Rules Parser", mapOf("question" to answer.question), "Answer is empty and empty answer rule exists rules=$rules answer=$answer")
                return emptyAnswerRule
            }
        }

        if (rules.annotations.isEmpty() || answer !is Answer.Text || answer.answer.isBlank()) {
            log.log("Rules Parser", mapOf("question" to answer.question), "Nothing matched returning default rules rules=$rules answer=$answer")
            return rules.default?.toResult() ?: RuleResult.Next(emptyList())
        }

        log.log("Rules Parser", mapOf("question" to answer.question), "Get annotation rules from the API rules=$rules answer=$answer")
        // Annotations returned without an entry in rules.values are dropped, so when none match,
        // merge receives an empty list.
        return api.getAnnotations(rules.annotations, answer.answer).fold(
            ifLeft = { rules.default?.toResult() ?: RuleResult.Next(emptyList()) },
            ifRight = { results ->
                results.mapNotNull { rules.values[it] }
                    .map { it.toResult() }
                    .merge()
            }
        )
    }

}
