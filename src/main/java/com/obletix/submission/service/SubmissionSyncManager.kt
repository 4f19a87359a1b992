/*
 * Turns completed, rendered survey transactions into stored answers, and for image, barcode and
 * video answers also records a local media row and attaches a remote public URL. `parse` picks a
 * path by response type. The media paths reuse or create a `SubmissionMedia` row keyed by
 * submission and question, ask `RemoteStorage` for a URL for its destination name, and then build
 * a fresh answer. Each path that changes an answer goes through `setTransaction`, which upserts a
 * sync-reset copy into the answer database and returns the transaction holding the new answer.
 * `onSync` hands a submission id to the sync service.
 */
package com.obletix.submission.service

import android.content.ContentResolver
import android.net.Uri
import arrow.core.Either
import com.obletix.database.AnswerDatabase
import com.obletix.database.MediaDatabase
import com.obletix.media.MediaQuality
import com.obletix.media.MediaState
import com.obletix.media.MediaType
import com.obletix.remote.RemoteStorage
import com.obletix.remote.UploadBucket
import com.obletix.submission.SubmissionAnswer
import com.obletix.submission.SubmissionMedia
import com.obletix.survey.ResponseType
import com.obletix.survey.legacy.Survey
import com.obletix.survey.SurveyTransaction
import com.obletix.sync.SubmissionSyncService
import java.io.File
import java.util.UUID
import kotlin.io.use
import org.threeten.bp.OffsetDateTime

class SubmissionSyncManager(
    private val resolver: ContentResolver,
    private val answers: AnswerDatabase,
    private val media: MediaDatabase,
    private val remote: RemoteStorage,
    private val sync: SubmissionSyncService
) {
    suspend fun parse(
        survey: Survey,
        transaction: SurveyTransaction
    ): SurveyTransaction = when {
        // Incomplete or unrendered transactions pass through untouched, so nothing is written to
        // either database until both flags are set.
        !transaction.isComplete || !transaction.isRendered -> transaction
        // Barcode answers take the image path and use the survey's image quality.
        transaction.question.response.type == ResponseType.BARCODE -> getImageTransaction(
            transaction.submission,
            transaction,
            survey.imageQuality
        )
        transaction.question.response.type == ResponseType.IMAGE -> getImageTransaction(
            transaction.submission,
            transaction,
            survey.imageQuality
        )
        transaction.question.response.type == ResponseType.VIDEO -> getVideoTransaction(
            transaction.submission,
            transaction,
            survey.videoQuality
        )
        else -> getTextTransaction(
            transaction
        )
    }
    fun onSync(
        submissionId: Long
    ) = sync.submission(submissionId)

    private suspend fun getImageTransaction(
        submissionId: Long,
        transaction: SurveyTransaction,
        quality: MediaQuality
    ): SurveyTransaction {
        val answer: SubmissionAnswer = transaction.answer ?: return transaction
        val media = answer.image
        // Returns early when there is no local image or a URL is already set, so an answer that
        // already has a URL causes no new media work.
        if (media.isNullOrEmpty() || !answer.imageUrl.isNullOrEmpty()) return transaction

        val questionId = transaction.question.id
        val file = getOrCreateMedia(
            submissionId,
            questionId,
            media,
            MediaType.IMAGE,
            quality
        )
        // A `Left` throws `IllegalStateException` with the failure's text, so `parse` fails
        // instead of saving an answer without a URL. By then `getOrCreateMedia` may already have
        // stored the media row.
        val url = when (val result = remote.getPublicUrl(file.destination, UploadBucket.SUBMISSION)) {
            is Either.Right -> result.b
            is Either.Left -> error(result.a.toString())
        }
        // Only the named fields are passed, so every other answer field takes its constructor
        // default rather than being copied from the old answer.
        val updated = SubmissionAnswer(
            submission = file.submission,
            question = file.question,
            image = file.source,
            imageUrl = url
        )
        return setTransaction(transaction, updated)
    }

    private suspend fun getVideoTransaction(
        submissionId: Long,
        transaction: SurveyTransaction,
        quality: MediaQuality
    ): SurveyTransaction {
        val answer: SubmissionAnswer = transaction.answer ?: return transaction
        val media = answer.video
        // Uses the same early-return rule as the image path, applied to the video fields.
        if (media.isNullOrEmpty() || !answer.videoUrl.isNullOrEmpty()) return transaction

        val questionId = transaction.question.id
        val file = getOrCreateMedia(
            submissionId,
            questionId,
            media,
            MediaType.VIDEO,
            quality
        )
        val url = when (val result = remote.getPublicUrl(file.destination, UploadBucket.SUBMISSION)) {
            is Either.Right -> result.b
            is Either.Left -> error(result.a.toString())
        }
        val updated = SubmissionAnswer(
            submission = file.submission,
            question = file.question,
            video = file.source,
            videoUrl = url
        )
        return setTransaction(transaction, updated)
    }

    /**
     * Text-like answers are saved as given with their sync state reset; a missing answer leaves
     * the transaction unchanged.
     */
    private suspend fun getTextTransaction(
        transaction: SurveyTransaction
    ): SurveyTransaction = transaction.answer?.let { answer ->
        setTransaction(transaction, answer.resetSync())
    } ?: transaction

    private suspend fun setTransaction(
        transaction: SurveyTransaction,
        answer: SubmissionAnswer
    ): SurveyTransaction {
        // The database gets a sync-reset copy, while the returned transaction carries the answer
        // exactly as it was passed in.
        answers.upsert(answer.resetSync())
        return transaction.copy(answer = answer)
    }

    // Reuses the stored media when it still points at the same source, otherwise replaces it
    private suspend fun getOrCreateMedia(
        submissionId: Long,
        questionId: Long,
        source: String,
        type: MediaType,
        quality: MediaQuality
    ): SubmissionMedia {
        val existing = media.get(submissionId, questionId)
        // Only the source string is compared, so a change of type or quality alone does not create
        // a new row.
        if (existing != null && existing.source == source) return existing

        return onNewMedia(submissionId, questionId, source, type, quality)
    }

    private suspend fun onNewMedia(
        submissionId: Long,
        questionId: Long,
        source: String,
        type: MediaType,
        quality: MediaQuality
    ): SubmissionMedia {
        // A new row starts in `MediaState.NEW` with the current time and a fresh random
        // destination name.
        val created = SubmissionMedia(
            submissionId,
            questionId,
            OffsetDateTime.now(),
            source,
            getUniqueFilename(source, type),
            type,
            quality,
            MediaState.NEW
        ).resetSync()
        // Deleting before the upsert keeps at most one media row per submission and question.
        media.delete(submissionId, questionId)
        media.upsert(created)
        return created
    }

    // Random file name that keeps the extension of the source's file or display name
    private fun getUniqueFilename(
        source: String,
        type: MediaType
    ): String {
        val uri = Uri.parse(source)
        val fixed = fixFileUri(uri)
        // For example, the path "/sdcard/DCIM/a.b.jpg" has no scheme, so it becomes a file URI.
        // Its last segment "a.b.jpg" then yields "<uuid>.jpg".
        if (fixed.scheme.equals("file", ignoreCase = true)) {
            return normalize(File(uri.path.orEmpty()).name)
        }

        // If the query returns no cursor, a default name chosen by media type supplies the
        // extension.
        val cursor = resolver.query(fixed, null, null, null, null) ?: return when (type) {
            MediaType.IMAGE -> normalize("image.jpg")
            MediaType.VIDEO -> normalize("video.mp4")
        }

        return cursor.use {
            val columnIndex = it.getColumnIndex("_display_name")
            // A missing display-name column or an empty cursor gives `null`, which falls back to
            // the default name.
            val name = if (columnIndex >= 0 && it.moveToFirst()) it.getString(columnIndex) else null
            normalize(
                name ?: when (type) {
                    MediaType.IMAGE -> "image.jpg"
                    MediaType.VIDEO -> "video.mp4"
                }
            )
        }
    }

    private fun normalize(
        name: String
    ): String {
        val uuid = UUID.randomUUID().toString()
        // The last dot decides the extension, so "clip.final.mp4" keeps ".mp4". A name with no dot
        // gives a bare UUID.
        val index = name.lastIndexOf(".")
        val extension = if (index < 0) "" else name.substring(index)
        return uuid + extension
    }

    // Paths without a scheme are treated as local files
    private fun fixFileUri(
        uri: Uri
    ): Uri = if (uri.scheme == null) {
        // A `null` path becomes an empty string before the file URI is built.
        Uri.fromFile(File(uri.path.orEmpty()))
    } else {
        uri
    }
}
