/*
 * Declares suspending storage for a submission's media, where each item is addressed by submission
 * id plus media id.
 */
package com.obletix.database

import com.obletix.submission.SubmissionMedia

interface MediaDatabase {

    suspend fun all(submissionId: Long): List<SubmissionMedia>

    suspend fun get(submissionId: Long, mediaId: Long): SubmissionMedia?

    suspend fun upsert(media: SubmissionMedia)

    suspend fun delete(submissionId: Long, mediaId: Long)

}
