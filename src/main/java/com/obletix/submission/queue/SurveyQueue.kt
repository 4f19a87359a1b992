package com.obletix.submission.queue

import com.obletix.survey.legacy.Survey
import com.obletix.survey.SurveyTransaction

/**
 * The questions of one submission in the order that they are answered, with the closing submit and screen-out
 * steps, and the state of the whole.
 */
interface SurveyQueue {

    suspend fun init(survey: Survey, submission: Long): List<SurveyTransaction>

    fun getQueue(): List<SurveyTransaction>

    fun getTransaction(id: Long): SurveyTransaction?

    suspend fun setTransaction(transaction: SurveyTransaction): List<SurveyTransaction>

    fun isComplete(): Boolean

    fun isCanceled(): Boolean

    fun isCancelInProgress(): Boolean

    fun isEditable(): Boolean

    fun onSync()
}
