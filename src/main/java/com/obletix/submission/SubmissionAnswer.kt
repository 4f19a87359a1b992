/*
 * Holds one answer to a question in a submission (text, list, image or video) plus sync state, and
 * can check for content, pick the media to show and reset the sync fields.
 */
package com.obletix.submission

import com.obletix.serializer.OffsetDateTimeSerializer
import com.obletix.sync.SubmissionSyncEntity
import com.obletix.sync.SyncState
import kotlinx.serialization.Serializable
import org.threeten.bp.OffsetDateTime

@Serializable
data class SubmissionAnswer(
    override val submission: Long,
    override val question: Long,
    @Serializable(with = OffsetDateTimeSerializer::class)
    val createdAt: OffsetDateTime = OffsetDateTime.now(),
    val format: String? = null,
    val value: String? = null,
    val values: List<String>? = null,
    val image: String? = null,
    val imageUrl: String? = null,
    val video: String? = null,
    val videoUrl: String? = null,
    override val syncState: SyncState = SyncState.New,
    override val syncTimestamp: Long = -1L,
    override val syncRetryCount: Int = 0,
    override val syncProgress: Float = 0f
) : SubmissionSyncEntity {

    /**
     * True only when there is no text, no non-blank list entry and no media reference; an
     * empty-string image still counts here.
     */
    fun isEmpty(): Boolean =
        (value.isNullOrBlank()
            && (values.isNullOrEmpty() || values.all(String::isBlank))
            && image == null
            && imageUrl == null
            && video == null
            && videoUrl == null)

    /**
     * An empty image falls through to imageUrl; null when both are null or empty.
     */
    fun getDisplayImage(): String? = image?.ifEmpty { null } ?: imageUrl?.ifEmpty { null }

    /**
     * Same rule as getDisplayImage, for video then videoUrl.
     */
    fun getDisplayVideo(): String? = video?.ifEmpty { null } ?: videoUrl?.ifEmpty { null }

    /**
     * Content and createdAt are kept; only the four sync fields return to their constructor
     * defaults.
     */
    override fun resetSync(): SubmissionAnswer = copy(
        syncState = SyncState.New,
        syncTimestamp = -1L,
        syncRetryCount = 0,
        syncProgress = 0f
    )

}
