/*
 * Sealed result holding either a submission answer or a media outcome tagged with an id.
 */
package com.obletix.submission

import com.obletix.media.MediaResult

sealed class AnswerResult {
    data class Answer(val answer: SubmissionAnswer) : AnswerResult()
    data class Media(val id: Long, val result: MediaResult) : AnswerResult()
}
