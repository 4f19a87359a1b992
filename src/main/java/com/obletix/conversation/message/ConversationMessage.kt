/*
 * Models each conversation message as a closed, serializable hierarchy in which questions and
 * answers share an id and a creation time, and each concrete case adds its own payload. Because
 * every level is sealed and marked @Serializable, kotlinx.serialization can encode any message
 * polymorphically with a class discriminator, and a when over these types can be exhaustive
 * without an else branch.
 */
package com.obletix.conversation.message

import com.obletix.conversation.ConversationMessageKey
import com.obletix.serializer.OffsetDateTimeSerializer
import java.time.OffsetDateTime
import kotlinx.serialization.Serializable

@Serializable
sealed class ConversationMessage {

    abstract val id: ConversationMessageKey
    /**
     * Each subclass repeats the OffsetDateTimeSerializer annotation on its own override, because
     * the serializer is taken from the concrete class's constructor property, not from this
     * abstract declaration.
     */
    abstract val created: OffsetDateTime

    @Serializable
    sealed class Question : ConversationMessage() {

        /**
         * Only questions carry this flag; answers have no counterpart, so code reading it must
         * first narrow a message to Question.
         */
        abstract val isRendered: Boolean

        @Serializable
        data class Text(
            override val id: ConversationMessageKey,
            @Serializable(with = OffsetDateTimeSerializer::class) override val created: OffsetDateTime,
            override val isRendered: Boolean,
            val body: String
        ) : Question()

        /**
         * Width and height are nullable independently, so consumers must handle either one being
         * absent while the other is present.
         */
        @Serializable
        data class Image(
            override val id: ConversationMessageKey,
            @Serializable(with = OffsetDateTimeSerializer::class) override val created: OffsetDateTime,
            override val isRendered: Boolean,
            val url: String,
            val width: Int?,
            val height: Int?
        ) : Question()

        @Serializable
        data class Video(
            override val id: ConversationMessageKey,
            @Serializable(with = OffsetDateTimeSerializer::class) override val created: OffsetDateTime,
            override val isRendered: Boolean,
            val url: String,
            val width: Int?,
            val height: Int?
        ) : Question()
    }

    @Serializable
    sealed class Answer : ConversationMessage() {

        /**
         * None and Skipped have identical fields and differ only by class, so data-class equality
         * between them is false even for the same id and time, and only the discriminator
         * separates them when serialized.
         */
        @Serializable
        data class None(
            override val id: ConversationMessageKey,
            @Serializable(with = OffsetDateTimeSerializer::class) override val created: OffsetDateTime
        ) : Answer()

        @Serializable
        data class Skipped(
            override val id: ConversationMessageKey,
            @Serializable(with = OffsetDateTimeSerializer::class) override val created: OffsetDateTime
        ) : Answer()

        @Serializable
        data class Text(
            override val id: ConversationMessageKey,
            @Serializable(with = OffsetDateTimeSerializer::class) override val created: OffsetDateTime,
            val answer: String
        ) : Answer()

        @Serializable
        data class Image(
            override val id: ConversationMessageKey,
            @Serializable(with = OffsetDateTimeSerializer::class) override val created: OffsetDateTime,
            val url: String,
            val width: Int?,
            val height: Int?
        ) : Answer()

        @Serializable
        data class Video(
            override val id: ConversationMessageKey,
            @Serializable(with = OffsetDateTimeSerializer::class) override val created: OffsetDateTime,
            val url: String,
            val width: Int?,
            val height: Int?
        ) : Answer()

        /**
         * The fully qualified type is needed because this nested class named Barcode would
         * otherwise shadow the payload type.
         */
        @Serializable
        data class Barcode(
            override val id: ConversationMessageKey,
            @Serializable(with = OffsetDateTimeSerializer::class) override val created: OffsetDateTime,
            val barcode: com.obletix.barcode.Barcode
        ) : Answer()

        /**
         * Both fields are nullable, and nothing here requires exactly one of them to be set, so
         * values with both null or both present can be built and serialized.
         */
        @Serializable
        data class SingleText(
            override val id: ConversationMessageKey,
            @Serializable(with = OffsetDateTimeSerializer::class) override val created: OffsetDateTime,
            val selected: String?,
            val other: String?
        ) : Answer()

        /**
         * The selected list is non-null but may be empty, and other stays optional.
         */
        @Serializable
        data class MultipleText(
            override val id: ConversationMessageKey,
            @Serializable(with = OffsetDateTimeSerializer::class) override val created: OffsetDateTime,
            val selected: List<String>,
            val other: String?
        ) : Answer()

        /**
         * Unlike SingleText, the selection here is mandatory and has no free-text alternative.
         */
        @Serializable
        data class SingleImage(
            override val id: ConversationMessageKey,
            @Serializable(with = OffsetDateTimeSerializer::class) override val created: OffsetDateTime,
            val selected: String
        ) : Answer()

        @Serializable
        data class MultipleImage(
            override val id: ConversationMessageKey,
            @Serializable(with = OffsetDateTimeSerializer::class) override val created: OffsetDateTime,
            val selected: List<String>
        ) : Answer()
    }
}
