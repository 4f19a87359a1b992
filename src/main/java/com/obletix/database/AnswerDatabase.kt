/*
 * Reads a submission's answers by its Long id and upserts one answer or many.
 */
package com.obletix.database

import com.obletix.submission.SubmissionAnswer

interface AnswerDatabase {

    suspend fun all(submission: Long): List<SubmissionAnswer>

    suspend fun upsert(answer: SubmissionAnswer)

    suspend fun upsert(list: List<SubmissionAnswer>)

}
