/*
 * Row of feed_survey: the card id, its created text, a survey id and an optional submission id.
 */
package com.obletix.database.room.feed.entry

class FeedSurveyCardRoomEntry(
    val id: String,
    val created: String,
    val surveyId: Long,
    val submissionId: Long?
)
