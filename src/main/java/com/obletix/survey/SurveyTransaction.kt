/*
 * Holds one survey question's state within a submission (answer, error, image and status flags),
 * sortable by the question's order.
 */
package com.obletix.survey

import com.obletix.media.MediaImage
import com.obletix.submission.SubmissionAnswer
import kotlinx.serialization.Serializable

@Serializable
data class SurveyTransaction(
    val submission: Long,
    val question: SurveyQuestion,
    val answer: SubmissionAnswer? = null,
    val error: String? = null,
    val image: MediaImage? = null,
    val isActive: Boolean = false,
    val isEditable: Boolean = true,
    val isRendered: Boolean = false,
    val isComplete: Boolean = false,
    val isUploaded: Boolean = false,
    val isInEditMode: Boolean = false
): Comparable<SurveyTransaction> {

    /**
     * A response type of NONE means the question takes no answer.
     */
    fun isInstruction(): Boolean = question.response.type == ResponseType.NONE

    /**
     * Only question order is compared, so transactions with equal order compare as 0 even when the
     * data-class equals differs.
     */
    override fun compareTo(other: SurveyTransaction): Int = question.order.compareTo(other.question.order)

}
