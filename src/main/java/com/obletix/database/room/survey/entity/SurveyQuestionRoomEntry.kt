/*
 * Immutable holder of a survey question's fields; config, response and rules stay plain strings.
 */
package com.obletix.database.room.survey.entity

class SurveyQuestionRoomEntry(
    val id: Long,
    val survey: Long,
    val order: Int,
    val type: String,
    val label: String,
    val config: String,
    val response: String,
    val rules: String
)
