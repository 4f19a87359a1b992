/*
 * Models the closed set of feed card variants, each carrying the id and creation time that
 * FeedEntry requires plus its own payload. Because the class is sealed and serializable,
 * kotlinx.serialization can encode and decode the variants polymorphically. Every timestamp goes
 * through OffsetDateTimeSerializer.
 */
package com.obletix.feed

import com.obletix.media.MediaImage
import com.obletix.poll.Poll
import com.obletix.post.Post
import com.obletix.serializer.OffsetDateTimeSerializer
import com.obletix.submission.Submission
import com.obletix.survey.legacy.Survey
import kotlinx.serialization.Serializable
import org.threeten.bp.OffsetDateTime

@Serializable
sealed class FeedCard : FeedEntry {

    @Serializable
    data class PostCard(
        override val id: String,

        @Serializable(with = OffsetDateTimeSerializer::class)
        override val created: OffsetDateTime,

        val post: Post
    ) : FeedCard()

    /**
     * The submission defaults to null, so input without that field still decodes.
     */
    @Serializable
    data class SurveyCard(
        override val id: String,

        @Serializable(with = OffsetDateTimeSerializer::class)
        override val created: OffsetDateTime,

        val survey: Survey,
        val submission: Submission? = null
    ) : FeedCard()

    @Serializable
    data class PollCard(
        override val id: String,

        @Serializable(with = OffsetDateTimeSerializer::class)
        override val created: OffsetDateTime,

        val poll: Poll
    ) : FeedCard()

    @Serializable
    data class ChartCard(
        override val id: String,

        @Serializable(with = OffsetDateTimeSerializer::class)
        override val created: OffsetDateTime,

        val title: String,
        val chart: MediaImage
    ) : FeedCard()

    /**
     * A single shared object with fixed values, so every UnknownCard compares equal.
     */
    @Serializable
    object UnknownCard : FeedCard() {
        override val id: String = ""

        @Serializable(with = OffsetDateTimeSerializer::class)
        override val created: OffsetDateTime = OffsetDateTime.MIN
    }
}
