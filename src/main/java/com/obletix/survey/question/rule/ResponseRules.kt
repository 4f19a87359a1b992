package com.obletix.survey.question.rule

/**
 * The rules of a question's response: for an empty answer, for the answers that no other rule takes (default),
 * and, by response type, per option value or per annotation that the answer's text is given.
 */
sealed class ResponseRules {

    data class Basic(
        val empty: ResponseRule?,
        val default: ResponseRule?
    ) : ResponseRules()

    data class Options(
        val values: Map<String, ResponseRule>,
        val other: ResponseRule?,
        val empty: ResponseRule?,
        val default: ResponseRule?
    ) : ResponseRules()

    data class Annotation(
        val annotations: List<String>,
        val values: Map<String, ResponseRule>,
        val empty: ResponseRule?,
        val default: ResponseRule?
    ) : ResponseRules()
}
