/*
 * Serializable set of question rules keyed by string, plus other, empty and fallback rules.
 */
package com.obletix.survey

import kotlinx.serialization.Serializable

/**
 * isEmpty ignores fallback, so rules holding only a fallback still count as empty.
 */
@Serializable
data class QuestionRules(

    val values: Map<String, QuestionRule> = emptyMap(),

    val other: QuestionRule = QuestionRule.EMPTY,

    val empty: QuestionRule = QuestionRule.EMPTY,

    val fallback: QuestionRule = QuestionRule.EMPTY

){
    // Serialized, but not part of equals/hashCode/toString/copy
    val isEmpty: Boolean = values.isEmpty() && other == QuestionRule.EMPTY && empty == QuestionRule.EMPTY

    companion object{
        /**
         * Built entirely from defaults, so its isEmpty is true.
         */
        val EMPTY = QuestionRules()
    }
}
