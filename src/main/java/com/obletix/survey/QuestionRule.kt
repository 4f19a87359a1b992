package com.obletix.survey

import kotlinx.serialization.Serializable

/**
 * What one answer to a question does: questions to add, or an action that ends the survey.
 */
@Serializable
data class QuestionRule(
    val add: List<Long> = emptyList(),
    val action: Action = Action.NONE
) {
    enum class Action { NONE, SUBMIT, CANCEL }

    fun isEmpty(): Boolean = add.isEmpty() && action == Action.NONE

    companion object {
        val EMPTY = QuestionRule()
    }
}
