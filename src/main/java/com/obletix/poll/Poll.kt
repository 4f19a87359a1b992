/*
 * A serializable poll; the field defaults let JSON that leaves those fields out still decode.
 */
package com.obletix.poll

import com.obletix.survey.SurveyQuestion
import kotlinx.serialization.Serializable

@Serializable
data class Poll(
    val id: Long,
    val highPriority: Boolean = false,
    val name: String = "",
    val image: String = "",
    val summary: String = "",
    val question: SurveyQuestion = SurveyQuestion(id = Long.MIN_VALUE)
) {
    companion object {
        /**
         * An id of Long.MIN_VALUE marks the empty poll, the same value its empty question uses.
         */
        val EMPTY = Poll(id = Long.MIN_VALUE)
    }
}
