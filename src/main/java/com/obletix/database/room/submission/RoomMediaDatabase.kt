/*
 * Adapts the MediaDatabase interface onto a SubmissionMediaDataBinding: each read is parsed from a
 * stored row into SubmissionMedia, each write is composed back into a row, and delete passes its
 * keys straight through.
 */
package com.obletix.database.room.submission

import com.obletix.database.MediaDatabase
import com.obletix.submission.SubmissionMedia

class RoomMediaDatabase(private val binding: SubmissionMediaDataBinding) : MediaDatabase {
    private val parser by lazy { SubmissionMediaParser() }

    /**
     * When the binding finds no row for the submission and question pair, null is returned and the
     * parser is never called.
     */
    override suspend fun get(submission: Long, question: Long): SubmissionMedia? =
        binding.get(submission, question)?.let { parser.parse(it) }

    override suspend fun all(submission: Long): List<SubmissionMedia> =
        binding.all(submission).map { parser.parse(it) }

    override suspend fun delete(submission: Long, question: Long) {
        binding.delete(submission, question)
    }

    override suspend fun upsert(media: SubmissionMedia) =
        binding.upsert(parser.compose(media))
}
