/*
 * Turns a submission answer REST model into a SubmissionAnswer whose sync state is always
 * Completed.
 */
package com.obletix.api.retrofit.converter

import com.obletix.api.retrofit.Converter
import com.obletix.api.retrofit.obletix.model.SubmissionAnswerRestModel
import com.obletix.api.retrofit.toOffsetDateTime
import com.obletix.submission.SubmissionAnswer
import com.obletix.sync.SyncState
import org.threeten.bp.OffsetDateTime

internal class SubmissionAnswerConverter: Converter<SubmissionAnswerRestModel, SubmissionAnswer> {

    /**
     * Missing submission or question ids become Long.MIN_VALUE. A null answered_at_local, or a
     * null result from toOffsetDateTime, falls back to the current time. The format and the text,
     * multiple, image and video values are copied as given.
     */
    override fun convert(value: SubmissionAnswerRestModel) = SubmissionAnswer(
        submission = value.submission ?: Long.MIN_VALUE,
        question = value.question_id ?: Long.MIN_VALUE,
        createdAt = value.answered_at_local?.toOffsetDateTime() ?: OffsetDateTime.now(),
        format = value.response_content_type,
        value = value.response_text,
        values = value.response_multiple,
        image = value.response_image,
        video = value.response_video,
        syncState = SyncState.Completed
    )
}
