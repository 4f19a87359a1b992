/*
 * Works out the new transaction queue after a question's answer is checked against its rules by
 * the RuleParser. getTransactionChange runs the rule only for complete, answered transactions, and
 * changes sends each ParseResult to one of four builders. Each builder removes the queue entry
 * with the same question id, appends the given transaction and sorts, so that question appears
 * once. Screen-out and submit also switch three fixed question ids on or off.
 */
package com.obletix.submission.data

import com.obletix.survey.SurveyTransaction
import com.obletix.survey.rule.ParseResult
import com.obletix.survey.rule.RuleParser

class SurveyRuleParser(
    private val rule: RuleParser
) {
    fun getTransactionChange(queue: List<SurveyTransaction>, transaction: SurveyTransaction): List<SurveyTransaction> {
        // An incomplete transaction, or one with a null answer, gives a one-item list holding only
        // that transaction, not the queue.
        return if (!transaction.isComplete) return listOf(transaction)
        else {
            val answer = transaction.answer ?: return listOf(transaction)
            val result = rule.parse(transaction.question.response, answer, transaction.question.rules)
            changes(result, queue, transaction)
        }
    }

    private fun changes(result: ParseResult, list: List<SurveyTransaction>, transaction: SurveyTransaction): List<SurveyTransaction> {
        return when (result) {
            is ParseResult.Change -> getNoActionChange(list, transaction, result.add)
            ParseResult.ScreenOut -> getScreenOutChange(list, transaction)
            ParseResult.Submit -> getSubmitChange(list, transaction)
            ParseResult.Empty -> getEmptyChange(list, transaction)
        }
    }

    /**
     * Keeps active entries and revives inactive ones whose id is in add. For example, add = [5]
     * brings back an inactive question 5, and any other inactive entry is dropped.
     */
    private fun getNoActionChange(
        list: List<SurveyTransaction>,
        transaction: SurveyTransaction,
        add: List<Long>
    ) = list.asSequence()
        .filter { it.isActive || add.contains(it.question.id) }
        .filterNot { it.question.id == transaction.question.id }
        .map { it.copy(isActive = true) }
        .plus(transaction)
        .sorted()
        .toList()

    // The static questions use the ids Long.MIN_VALUE + 1, + 2 and + 3.
    fun getScreenOutChange(queue: List<SurveyTransaction>, transaction: SurveyTransaction) = queue.asSequence()
            .filterNot { it.question.id == transaction.question.id }
            .mapIf(-9223372036854775807L) { it.copy(isActive = false) }
            .mapIf(-9223372036854775806L) { it.copy(isActive = true) }
            .mapIf(-9223372036854775805L) { it.copy(isActive = false) }
            .filter { it.isActive }
            .map {
                // Only active entries reach this point, so a non-static one stays active only if
                // it is complete. Here only the +2 static entry remains, because +1 and +3 were
                // switched off and filtered out.
                if (!it.isStaticQuestion) it.copy(isActive = it.isActive && it.isComplete)
                else it
            }.plus(transaction)
            .sorted()
            .toList()

    /**
     * Does the reverse of screen-out for the first two static ids: +1 stays, while +2 and +3 are
     * removed.
     */
    private fun getSubmitChange(list: List<SurveyTransaction>, transaction: SurveyTransaction) = list.asSequence()
        .filterNot { it.question.id == transaction.question.id }
        .mapIf(-9223372036854775807L) { it.copy(isActive = true) }
        .mapIf(-9223372036854775806L) { it.copy(isActive = false) }
        .mapIf(-9223372036854775805L) { it.copy(isActive = false) }
        .filter { it.isActive }
        .map {
            if (!it.isStaticQuestion) it.copy(isActive = it.isActive && it.isComplete)
            else it
        }.plus(transaction)
        .sorted()
        .toList()

    /**
     * Drops inactive entries without changing any flags.
     */
    private fun getEmptyChange(list: List<SurveyTransaction>, transaction: SurveyTransaction) = list.asSequence()
        .filter { it.isActive }
        .filterNot { it.question.id == transaction.question.id }
        .plus(transaction)
        .sorted()
        .toList()

    /**
     * Applies action only to the entry with this id and passes the others through unchanged.
     */
    private fun Sequence<SurveyTransaction>.mapIf(id: Long, action: (SurveyTransaction) -> SurveyTransaction) = map {
        if (it.question.id == id) action(it) else it
    }

    private val SurveyTransaction.isStaticQuestion: Boolean
        get() = listOf(-9223372036854775807L, -9223372036854775806L, -9223372036854775805L).contains(question.id)
}
