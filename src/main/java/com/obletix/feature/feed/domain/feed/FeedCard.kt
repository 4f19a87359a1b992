/*
 * Serializable models of the newest feed's cards. Survey and Moment declare their shared fields as
 * abstract members, so a card can be read without matching its state, and each state's data class
 * adds only what that state needs. Background pairs an available survey with the locked surveys
 * that follow it. Dates go through OffsetDateTimeSerializer, because kotlinx.serialization has no
 * built-in serializer for OffsetDateTime.
 */
package com.obletix.feature.feed.domain.feed

import com.obletix.media.PreviewMediaImage
import com.obletix.serializer.OffsetDateTimeSerializer
import com.obletix.survey.SurveyType
import com.obletix.survey.category.SurveyCategory
import com.obletix.survey.question.PayoutConfig
import com.obletix.ui.reminder.ReminderState
import java.time.OffsetDateTime
import kotlinx.serialization.Serializable

/**
 * A card of the newest feed, with what its Compose cards show.
 */
@Serializable
sealed class FeedCard {

    /**
     * The four states repeat the same common fields, as well as created, priority, type, the flags
     * and duration, in their own constructors. A new common field must therefore be added to all
     * four, with override where it is abstract here.
     */
    @Serializable
    sealed class Survey : FeedCard() {
        abstract val id: Long
        abstract val title: String
        abstract val summary: String
        abstract val image: String
        abstract val payout: PayoutConfig
        abstract val quota: Int
        /**
         * Every state gives category a null default, so input without a category still decodes.
         */
        abstract val category: SurveyCategory?

        @Serializable
        data class Available(
            override val id: Long,
            override val title: String,
            override val summary: String,
            override val image: String,
            override val payout: PayoutConfig,
            override val quota: Int,
            override val category: SurveyCategory? = null,
            @Serializable(with = OffsetDateTimeSerializer::class) val created: OffsetDateTime,
            val priority: Long,
            val type: SurveyType,
            val isFeatured: Boolean,
            val isImageRequired: Boolean,
            val isVideoRequired: Boolean,
            val duration: Int
        ) : Survey()

        /**
         * Locked adds only lockExpires to the available fields.
         */
        @Serializable
        data class Locked(
            override val id: Long,
            override val title: String,
            override val summary: String,
            override val image: String,
            override val payout: PayoutConfig,
            override val quota: Int,
            override val category: SurveyCategory? = null,
            @Serializable(with = OffsetDateTimeSerializer::class) val created: OffsetDateTime,
            val priority: Long,
            val type: SurveyType,
            val isFeatured: Boolean,
            val isImageRequired: Boolean,
            val isVideoRequired: Boolean,
            val duration: Int,
            @Serializable(with = OffsetDateTimeSerializer::class) val lockExpires: OffsetDateTime
        ) : Survey()

        /**
         * InProgress adds the submission id that the survey's answers are kept under.
         */
        @Serializable
        data class InProgress(
            override val id: Long,
            override val title: String,
            override val summary: String,
            override val image: String,
            override val payout: PayoutConfig,
            override val quota: Int,
            override val category: SurveyCategory? = null,
            @Serializable(with = OffsetDateTimeSerializer::class) val created: OffsetDateTime,
            val priority: Long,
            val type: SurveyType,
            val isFeatured: Boolean,
            val isImageRequired: Boolean,
            val isVideoRequired: Boolean,
            val duration: Int,
            val submission: Long
        ) : Survey()

        /**
         * Resubmit has InProgress's submission id and adds the rejectReason text.
         */
        @Serializable
        data class Resubmit(
            override val id: Long,
            override val title: String,
            override val summary: String,
            override val image: String,
            override val payout: PayoutConfig,
            override val quota: Int,
            override val category: SurveyCategory? = null,
            @Serializable(with = OffsetDateTimeSerializer::class) val created: OffsetDateTime,
            val priority: Long,
            val type: SurveyType,
            val isFeatured: Boolean,
            val isImageRequired: Boolean,
            val isVideoRequired: Boolean,
            val duration: Int,
            val submission: Long,
            val rejectReason: String
        ) : Survey()
    }

    /**
     * A background survey, with the child surveys that come after it.
     */
    @Serializable
    data class Background(val current: Survey.Available, val next: List<Survey.Locked>) : FeedCard()

    /**
     * A survey open for a short time; a reminder can be set for it.
     */
    @Serializable
    sealed class Moment : FeedCard() {
        abstract val id: Long
        abstract val title: String
        abstract val image: String
        abstract val payout: PayoutConfig
        /**
         * Every moment state defaults reminder to NotSet, so input without it decodes and a new
         * card starts with no reminder.
         */
        abstract val reminder: ReminderState

        @Serializable
        data class Available(
            override val id: Long,
            override val title: String,
            override val image: String,
            override val payout: PayoutConfig,
            override val reminder: ReminderState = ReminderState.NotSet
        ) : Moment()

        /**
         * Only this moment state has an expiry and a submission id.
         */
        @Serializable
        data class InProgress(
            override val id: Long,
            override val title: String,
            override val image: String,
            override val payout: PayoutConfig,
            override val reminder: ReminderState = ReminderState.NotSet,
            val submission: Long,
            @Serializable(with = OffsetDateTimeSerializer::class) val expires: OffsetDateTime
        ) : Moment()

        /**
         * A locked moment keeps its reminder, so one can be set while it is locked.
         */
        @Serializable
        data class Locked(
            override val id: Long,
            override val title: String,
            override val image: String,
            override val payout: PayoutConfig,
            override val reminder: ReminderState = ReminderState.NotSet,
            @Serializable(with = OffsetDateTimeSerializer::class) val lockExpires: OffsetDateTime
        ) : Moment()
    }

    @Serializable
    sealed class Poll : FeedCard() {
        /**
         * The Long id is what Event.Poll.Dismiss and Vote carry as poll.
         */
        abstract val id: Long

        /**
         * Available is the only poll state, so a poll card always has its options.
         */
        @Serializable
        data class Available(
            override val id: Long,
            val title: String,
            val image: String,
            val options: List<Option>
        ) : Poll()

        /**
         * An answer of a poll: its key is what a vote sends.
         */
        @Serializable
        data class Option(val key: String, val label: String)
    }

    /**
     * message and url may each be null, and images may be empty. The Post.Like event carries this
     * id with the new isLiked.
     */
    @Serializable
    data class Post(
        val id: Long,
        val message: String?,
        val likes: Int,
        val isLiked: Boolean,
        val url: String?,
        val images: List<PreviewMediaImage>
    ) : FeedCard()
}
