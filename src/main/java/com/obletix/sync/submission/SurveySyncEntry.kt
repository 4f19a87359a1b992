package com.obletix.sync.submission

import com.obletix.media.MediaQuality
import com.obletix.survey.submission.SubmissionKey
import com.obletix.sync.SyncStatus
import java.io.File
import java.time.OffsetDateTime

/**
 * One thing of a submission still to be sent, with its status (a row of `survey_sync`; the media take the fields of
 * `room.survey.sync.media.MediaConfig`).
 */
sealed class SurveySyncEntry {
    abstract val id: String
    abstract val submission: SubmissionKey
    abstract val status: SyncStatus

    sealed class Media : SurveySyncEntry() {

        sealed class Image : Media() {

            data class Compress(
                override val id: String,
                val local: File,
                val remote: String,
                val quality: MediaQuality,
                val time: OffsetDateTime,
                override val status: SyncStatus,
                override val submission: SubmissionKey
            ) : Image()

            data class Upload(
                override val id: String,
                val local: File,
                val remote: String,
                val time: OffsetDateTime,
                override val status: SyncStatus,
                override val submission: SubmissionKey
            ) : Image()
        }
    }
}
