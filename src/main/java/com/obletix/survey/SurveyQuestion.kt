/*
 * Serializable survey question combining type, label, config, response settings and rules.
 */
package com.obletix.survey

import kotlinx.serialization.Serializable

/**
 * Only id lacks a default; order defaults to -1, type to TEXT, label to blank, the rest to EMPTY.
 */
@Serializable
data class SurveyQuestion(
    val id: Long,
    val order: Int = -1,
    val type: QuestionType = QuestionType.TEXT,
    val label: String = "",
    val config: QuestionConfig = QuestionConfig.EMPTY,
    val response: ResponseConfig = ResponseConfig.EMPTY,
    val rules: QuestionRules = QuestionRules.EMPTY
)
