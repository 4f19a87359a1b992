/*
 * Builds and holds the ordered list of survey transactions for one submission and applies each new
 * answer to it. init fetches the submission and its answers from the API only when the local
 * database lacks the submission, then runs the questions through a fixed pipeline into the shared
 * queue. setTransaction validates an answer, sends it to the API when the question needs it,
 * applies the rule changes and replaces the queue. The read methods all inspect that same queue,
 * so init must run before them. The screen-out and cancel checks depend only on two fixed
 * transactions in the queue.
 */
package com.obletix.submission.queue

import arrow.core.Either
import com.obletix.api.feature.SubmissionApi
import com.obletix.database.AnswerDatabase
import com.obletix.database.SubmissionDatabase
import com.obletix.error.ApiException
import com.obletix.log.LogService
import com.obletix.submission.SubmissionAnswer
import com.obletix.submission.data.SurveyFixedTransactionsProvider
import com.obletix.submission.data.SurveyRuleParser
import com.obletix.submission.data.SurveyTransactionValidator
import com.obletix.submission.service.SubmissionSyncManager
import com.obletix.survey.QuestionType
import com.obletix.survey.ResponseType
import com.obletix.survey.legacy.Survey
import com.obletix.survey.SurveyTransaction
import com.obletix.survey.rule.RuleParser
import com.obletix.translation.SurveyTranslations
import org.threeten.bp.OffsetDateTime

internal class DelegateSurveyQueue(
    private val api: SubmissionApi,
    private val answers: AnswerDatabase,
    private val submissions: SubmissionDatabase,
    private val log: LogService,
    private val rule: RuleParser,
    private val sync: SubmissionSyncManager,
    private val translations: SurveyTranslations
) : SurveyQueue {

    private val rules by lazy { SurveyRuleParser(rule) }
    private val queue = mutableListOf<SurveyTransaction>()
    private val validator by lazy { SurveyTransactionValidator(log, translations) }

    /**
     * Unset markers until init stores real values, so onSync does nothing before init.
     */
    private var survey = Survey(-1L)
    private var submission: Long = -1L

    /**
     * Only Right results are stored. A failed call is skipped without an error, and init carries
     * on with whatever the database holds.
     */
    private suspend fun fetchSubmission(submission: Long) {
        val result = api.getSubmission(submission)
        if (result is Either.Right) {
            submissions.upsert(result.b)
        }

        val answerList = api.getSubmissionAnswerList(submission)
        if (answerList is Either.Right) {
            answers.upsert(answerList.b)
        }
    }

    override suspend fun init(survey: Survey, submission: Long): List<SurveyTransaction> {
        // Reuses the existing queue when it is asked for the same survey and submission and
        // already holds items. The list returned is the live queue itself.
        if(survey == this.survey && submission == this.submission && queue.isNotEmpty()) return queue

        if(submissions.get(submission) == null) {
            fetchSubmission(submission)
        }

        // The steps run in this order. Instruction flags are read from neighbours before sorting,
        // only the first sorted item starts active, and the rules see answers only after they are
        // merged.
        val result = survey.questions.map { question -> SurveyTransaction(submission, question) }
            .addStaticQuestions(submission)
            .parseInstructions()
            .sorted()
            .mapIndexed { index, transaction -> if(index == 0) transaction.copy(isActive = true) else transaction }
            .mergeAnswers(submission)
            .skipInstructions()
            .applyRules()
            .sorted()

        this.survey = survey
        this.submission = submission
        queue.clear()
        queue.addAll(result)

        return result
    }

    // Active transactions up to and including the first one that still needs attention
    override fun getQueue(): List<SurveyTransaction> {
        // Given active items [A complete, B incomplete, C complete], the result is [A, B]. The
        // first unfinished or failing item is included and the loop stops there.
        val result = mutableListOf<SurveyTransaction>()
        for (item in queue.filter { item->item.isActive }) {
            result.add(item)
            if (!item.isRendered || !item.isComplete || item.error != null) break
        }
        return result
    }

    override fun getTransaction(id: Long): SurveyTransaction? = queue.find { it.question.id == id }

    override suspend fun setTransaction(transaction: SurveyTransaction): List<SurveyTransaction> {
        val parsed = sync.parse(survey, transaction)
        val validated = validator.validate(parsed)

        // Positive ids only, so the fixed negative-id transactions below never write an answer
        // row.
        if(transaction.question.id > 0L && validated.isComplete) {
            validated.answer?.apply { answers.upsert(this) }
        }
        val changes = getTransactionChange(validated)
        // Each change replaces every queue item that has the same question id. A change whose id
        // matches nothing is dropped.
        var result: List<SurveyTransaction> = queue.toList()
        changes.forEach { item ->
            result = result.set(item.question.id) { item }
        }

        queue.clear()
        queue.addAll(result)
        sync.onSync(submission)

        return getQueue()
    }

    /**
     * With no active transactions this returns true, because all is true for an empty list.
     */
    override fun isComplete(): Boolean = queue.filter{ it.isActive }.all{
            it.isComplete && it.isRendered
    }

    override fun isCanceled(): Boolean = isScreenOutRationaleSkipped() || isScreenOutRationaleConfirmed()

    override fun isCancelInProgress(): Boolean {
        val isScreenOutEntry = getScreenOutTransaction()?.isActive ?: false
        val isScreenOutRationale = getScreenOutViewRationaleTransaction()?.isActive ?: false
        return isScreenOutEntry && isScreenOutRationale
    }

    override fun isEditable(): Boolean {
        val isScreenOutEntry = getScreenOutTransaction()?.isActive ?: false
        // Once the screen-out entry is active, nothing can be edited, even if other items are
        // unfinished.
        if(isScreenOutEntry) return false
        return queue.filter{ it.isActive }.any{
            !(it.isComplete && it.isRendered)
        }
    }

    override fun onSync() {
        // Skips syncing while submission is still unset at -1 or is any other non-positive id.
        when {
            (submission > 0) -> sync.onSync(submission)
        }
    }

    private fun List<SurveyTransaction>.addStaticQuestions(submission: Long): List<SurveyTransaction> {
        val fixed = SurveyFixedTransactionsProvider(submission, translations)
        // The submit transaction starts active, and both screen-out transactions start inactive.
        // They go after the survey questions, before parsing and sorting.
        return this +
                fixed.getSubmitSurveyTransaction().copy(isActive = true) +
                fixed.getScreenOutTransaction() +
                fixed.getScreenOutRationaleTransaction()
    }

    private suspend fun List<SurveyTransaction>.mergeAnswers(submission: Long): List<SurveyTransaction> {
        val submissionAnswers = answers.all(submission)

        return this.map { transaction ->
            transaction.copy(answer = submissionAnswers.firstOrNull { it.question == transaction.question.id })
        }
    }

    private fun List<SurveyTransaction>.skipInstructions(): List<SurveyTransaction> {
        // Uses the order of the last answered item in list order. With no answers at all, the list
        // is returned unchanged.
        val lastAnsweredQuestionOrder = this.findLast { it.answer != null }?.question?.order
                ?: return this

        return this.map { transaction ->
            if (transaction.isActiveInstruction(lastAnsweredQuestionOrder)) {
                // If the last answer is at order 5, a NONE-response item at order 3 is marked
                // done, but one at order 7 is not.
                transaction.copy(isActive = true, isRendered = true, isComplete = true)
            } else {
                transaction
            }
        }
    }

    private fun List<SurveyTransaction>.parseInstructions(): List<SurveyTransaction> = this.mapIndexed { index, item ->
        item.parseInstruction(this.getOrNull(index - 1),this.getOrNull(index + 1))
    }

    private fun SurveyTransaction.parseInstruction(previous: SurveyTransaction?, next: SurveyTransaction?): SurveyTransaction {
        if(!isInstruction()) return this

        // VIDEO and CHART instructions always need API validation, whatever their neighbours are.
        val isAsyncResponse = question.type in listOf(QuestionType.VIDEO, QuestionType.CHART)

        if(isAsyncResponse) {
            return copy(question = question.copy(response = question.response.copy(isApiValidationRequired = true)))
        }

        val isFirst = (previous?.isInstruction() ?: false)
        val isLast = (next?.isInstruction() ?: false)
        val response = question.response

        // Taken together, the branches require validation exactly when the next item is not an
        // instruction. In a run of three instructions followed by a question, only the third
        // requires validation.
        return when {
            !isFirst && !isLast -> copy(question = question.copy(response = response.copy(isApiValidationRequired = true)))
            !isFirst -> copy(question = question.copy(response = response.copy(isApiValidationRequired = false)))
            !isLast -> copy(question = question.copy(response = response.copy(isApiValidationRequired = true)))
            else -> copy(question = question.copy(response = response.copy(isApiValidationRequired = false)))
        }
    }

    private fun SurveyTransaction.isActiveInstruction(order: Int): Boolean =
            question.response.type == ResponseType.NONE
            && question.order < order

    private fun List<SurveyTransaction>.applyRules(): List<SurveyTransaction> {
        val modifiedTransactionsWithAnswers = this.filter{ it.answer !== null }
        // Each answered transaction is validated as if it were shown and finished, so the rules
        // can react to answers loaded from storage.
        val invisibleActiveAndCompleteTransactions = modifiedTransactionsWithAnswers.map { validator.validate(it.copy(isActive = true, isRendered = true, isComplete = true)) }

        // Folding makes each rule evaluation see the changes made by the transactions before it.
        return invisibleActiveAndCompleteTransactions.fold(this) { list, transaction ->
            list.onApplyRules(rules, transaction)
        }
    }

    private fun List<SurveyTransaction>.onApplyRules(parser: SurveyRuleParser, transaction: SurveyTransaction): List<SurveyTransaction> {
        return parser.getTransactionChange(this, transaction).fold(this) { list, item ->
            list.set(item.question.id) { item }
        }
    }

    private suspend fun getTransactionChange(transaction: SurveyTransaction): List<SurveyTransaction> {
        // An incomplete transaction is returned on its own as the only change, and no rules run.
        if (!transaction.isComplete) return listOf(transaction)
        if (!transaction.question.response.isApiValidationRequired) return rules.getTransactionChange(queue, transaction)

        // When there is no answer, a blank answer for this question is sent, stamped with the
        // current time.
        val answer = transaction.answer
                ?: SubmissionAnswer(
                    submission = transaction.submission,
                    question = transaction.question.id,
                    createdAt = OffsetDateTime.now())

        try {
            api.setSubmissionAnswerList(
                transaction.submission,
                listOf(answer))
        } catch (throwable: Throwable) {
            return when {
                // A gone error sends the queue down the screen-out path. Any other failure still
                // runs the rules, but with the error message attached, so getQueue stops at that
                // item.
                throwable is ApiException && throwable.isGoneError -> rules.getScreenOutChange(queue, transaction)
                else -> rules.getTransactionChange(queue, transaction.copy(error = throwable.message))
            }
        }

        return rules.getTransactionChange(queue, transaction)
    }

    // Fixed question ids of the screen-out transactions
    private fun getScreenOutTransaction(): SurveyTransaction? = getTransaction(-9223372036854775806L)
    private fun getScreenOutViewRationaleTransaction(): SurveyTransaction? = getTransaction(-9223372036854775805L)

    private fun isScreenOutRationaleSkipped(): Boolean {
        val isScreenOutEntry = getScreenOutTransaction()?.run { isComplete && isRendered } ?: false
        val isScreenOutRationale = getScreenOutViewRationaleTransaction()?.isActive ?: false
        // Skipped means the screen-out entry was answered but the rationale was never activated. A
        // missing rationale transaction counts as inactive.
        return isScreenOutEntry and !isScreenOutRationale
    }

    private fun isScreenOutRationaleConfirmed(): Boolean {
        val isScreenOutEntry = getScreenOutTransaction()?.run { isComplete && isRendered } ?: false
        // Confirmed needs the rationale to be both active and complete.
        val isScreenOutRationale = getScreenOutViewRationaleTransaction()?.run { isActive && isComplete } ?: false
        return isScreenOutEntry and isScreenOutRationale
    }

    private fun List<SurveyTransaction>.set(id: Long, change: (SurveyTransaction) -> SurveyTransaction): List<SurveyTransaction> {
        // Replaces every item with a matching id and leaves the list unchanged when none matches.
        return this.map { item -> if (item.question.id == id) change(item) else item }
    }
}
