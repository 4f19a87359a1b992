package com.obletix.database.room.feed.entry

/**
 * created holds an ISO date-time string and chart the MediaImage as JSON.
 */
class FeedChartCardRoomEntry(
    val id: String,
    val created: String,
    val title: String,
    val chart: String
)
