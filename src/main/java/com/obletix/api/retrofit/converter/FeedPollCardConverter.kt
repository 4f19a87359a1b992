/*
 * Turns a feed card that carries a poll into a ChartCard when the poll has a chart, and into a
 * PollCard otherwise. The chart image goes to MediaImageConverter and the poll body to
 * PollConverter. A card without a poll becomes UnknownCard. A missing uid gives an empty id and a
 * missing created_at gives OffsetDateTime.MIN.
 */
package com.obletix.api.retrofit.converter

import com.obletix.api.retrofit.Converter
import com.obletix.api.retrofit.obletix.model.CardRestModel
import com.obletix.api.retrofit.obletix.model.MediaImageRestModel
import com.obletix.api.retrofit.obletix.model.PollRestModel
import com.obletix.feed.FeedCard
import com.obletix.media.MediaImage
import com.obletix.poll.Poll
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter

class FeedPollCardConverter: Converter<CardRestModel, FeedCard> {

    private val chart: Converter<MediaImageRestModel, MediaImage> = MediaImageConverter()
    private val poll: Converter<PollRestModel, Poll> = PollConverter()

    override fun convert(value: CardRestModel): FeedCard {
        val poll = value.poll ?: return FeedCard.UnknownCard

        return if (poll.chart != null) FeedCard.ChartCard(
            id = value.uid ?: "",
            created = poll.created_at?.toOffsetDateTime() ?: OffsetDateTime.MIN,
            title = poll.name ?: "",
            chart = chart.convert(poll.chart)
        ) else FeedCard.PollCard(
            id = value.uid ?: "",
            created = poll.created_at?.toOffsetDateTime() ?: OffsetDateTime.MIN,
            poll = this.poll.convert(poll)
        )
    }

    /**
     * This member extension is used here, and a malformed created_at throws DateTimeParseException
     * out of convert; only a null one falls back to MIN.
     */
    private fun String.toOffsetDateTime(): OffsetDateTime = OffsetDateTime.parse(
        this, DateTimeFormatter.ISO_OFFSET_DATE_TIME
    )
}
