/*
 * Implements AnswerDatabase with Room by passing each answer through one lazily created
 * AnswerParser on its way into or out of the DAO.
 */
package com.obletix.database.room.answer

import com.obletix.database.AnswerDatabase
import com.obletix.submission.SubmissionAnswer

internal class RoomAnswerDatabase(
        private val binding: AnswerDataBinding
) : AnswerDatabase {

    private val parser by lazy { AnswerParser() }

    override suspend fun all(submission: Long): List<SubmissionAnswer> {
        return binding.all(submission).map(parser::parse)
    }

    override suspend fun upsert(answer: SubmissionAnswer) {
        binding.upsert(parser.compose(answer))
    }

    /**
     * Converts the whole list first so that the DAO receives it as a single batch.
     */
    override suspend fun upsert(list: List<SubmissionAnswer>) {
        binding.upsert(list.map(parser::compose))
    }
}
