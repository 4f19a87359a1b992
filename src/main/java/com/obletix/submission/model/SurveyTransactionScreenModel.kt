/*
 * Checks a proposed answer by copying this screen's transaction with that answer and running it
 * through a validator built lazily on first use from the log and translations. The validated
 * transaction comes back wrapped in a Single.
 */
package com.obletix.submission.model

import com.obletix.log.LogService
import com.obletix.submission.SubmissionAnswer
import com.obletix.submission.SurveyTransactionScreen
import com.obletix.submission.data.SurveyTransactionValidator
import com.obletix.survey.SurveyTransaction
import com.obletix.translation.SurveyTranslations

import io.reactivex.Single

class SurveyTransactionScreenModel(
    private val log: LogService,
    override val transaction: SurveyTransaction,
    private val translations: SurveyTranslations
) : SurveyTransactionScreen.Model {

    private val validator by lazy { SurveyTransactionValidator(log, translations) }

    /**
     * Single.just takes an already computed value, so validation runs at call time, not when the
     * Single is subscribed.
     */
    override fun validate(value: SubmissionAnswer): Single<SurveyTransaction> = Single.just(
            validator.validate(transaction.copy(answer = value))
            )

}
