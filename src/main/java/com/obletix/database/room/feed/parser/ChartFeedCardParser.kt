/*
 * Converts chart feed cards to and from their Room rows. The creation time is stored as ISO
 * date-time text and the chart image as JSON text, so parse reverses compose.
 */
package com.obletix.database.room.feed.parser

import com.obletix.database.room.feed.entry.FeedChartCardRoomEntry
import com.obletix.feed.FeedCard
import com.obletix.media.MediaImage
import kotlinx.serialization.json.Json
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter

internal class ChartFeedCardParser {

    /**
     * Unlike the other card parsers, there is no fallback here: malformed created text or invalid
     * MediaImage JSON makes the call throw.
     */
    fun parse(entry: FeedChartCardRoomEntry): FeedCard.ChartCard = FeedCard.ChartCard(
        id = entry.id,
        created = OffsetDateTime.parse(entry.created, DateTimeFormatter.ISO_DATE_TIME),
        title = entry.title,
        chart = Json.decodeFromString(MediaImage.serializer(), entry.chart)
    )

    fun compose(
        value: FeedCard.ChartCard
    ): FeedChartCardRoomEntry = FeedChartCardRoomEntry(
        id = value.id,
        created = value.created.format(DateTimeFormatter.ISO_DATE_TIME),
        title = value.title,
        chart = Json.encodeToString(MediaImage.serializer(), value.chart)
    )
}
