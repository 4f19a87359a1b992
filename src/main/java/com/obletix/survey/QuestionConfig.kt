package com.obletix.survey

import kotlinx.serialization.Serializable

/**
 * A question's chart, and for a whole survey ([Survey.question]) how long its questions take and whether they
 * ask for an image or a video.
 */
@Serializable
data class QuestionConfig(
    val chartId: Long = Long.MIN_VALUE,
    val duration: Int = 0,
    val isImageRequired: Boolean = false,
    val isVideoRequired: Boolean = false
) {
    companion object {
        val EMPTY = QuestionConfig()
    }
}
