package com.obletix.survey

import kotlinx.serialization.Serializable

@Serializable
data class QuestionConfig(
    val chartId: Long = Long.MIN_VALUE
) {
    companion object {
        val EMPTY = QuestionConfig()
    }
}
