/*
 * Models a conversation as a serializable sealed hierarchy in which each entry is either a
 * question put to the user or an answer to it. Every entry has a Long id from PrimaryKeyEntity and
 * a position. Questions carry only content (an image, a video, HTML source, or nothing). Answers
 * add the user's value and an isInEdit flag. Because the hierarchy is sealed, a `when` over its
 * subtypes can be exhaustive, and id() relies on this.
 */
package com.obletix.feature.submission.domain.conversation

import com.obletix.data.KeyLabel
import com.obletix.domain.PrimaryKeyEntity
import kotlinx.serialization.Serializable

@Serializable
sealed class ConversationEntry: PrimaryKeyEntity<Long> {

    abstract val position: Int

    /**
     * Builds a string key by adding the branch name in front of the numeric id. A Question and an
     * Answer that share Long id 7 therefore still differ, as "question_7" and "answer_7". No else
     * branch is needed because Question and Answer are the only direct subclasses.
     */
    fun id(): String = when(this) {
        is Question -> "question_$id"
        is Answer -> "answer_$id"
    }

    @Serializable
    sealed class Question: ConversationEntry() {

        @Serializable
        data class Image(
            override val id: Long,
            override val position: Int,
            val url: String
        ): Question()

        @Serializable
        data class Html(
            override val id: Long,
            override val position: Int,
            val source: String
        ): Question()

        @Serializable
        data class Video(
            override val id: Long,
            override val position: Int,
            val url: String
        ): Question()

        /**
         * Holds no content at all, only the id and position.
         */
        @Serializable
        data class Unknown(
            override val id: Long,
            override val position: Int
        ): Question()

    }

    @Serializable
    sealed class Answer: ConversationEntry() {

        /**
         * Every answer subtype must supply this through its constructor.
         */
        abstract val isInEdit: Boolean

        @Serializable
        data class Confirmation(
            override val id: Long,
            override val position: Int,
            override val isInEdit: Boolean
        ): Answer()

        @Serializable
        data class Text(
            override val id: Long,
            override val position: Int,
            override val isInEdit: Boolean,
            val value: String
        ): Answer()

        @Serializable
        data class Skipped(
            override val id: Long,
            override val position: Int,
            override val isInEdit: Boolean
        ) : Answer()

        @Serializable
        data class None(
            override val id: Long,
            override val position: Int,
            override val isInEdit: Boolean
        ) : Answer()

        /**
         * Both the chosen option and the free-text other value are nullable, so either one or both
         * may be absent.
         */
        @Serializable
        data class SingleText(
            override val id: Long,
            override val position: Int,
            override val isInEdit: Boolean,
            val value: KeyLabel<String>?,
            val other: String?
        ): Answer()

        /**
         * The values list may be empty. Any free text is kept separately in other.
         */
        @Serializable
        data class MultipleText(
            override val id: Long,
            override val position: Int,
            override val isInEdit: Boolean,
            val values: List<KeyLabel<String>>,
            val other: String?
        ): Answer()

        @Serializable
        data class SingleImage(
            override val id: Long,
            override val position: Int,
            override val isInEdit: Boolean,
            val value: String
        ): Answer()

        @Serializable
        data class MultipleImage(
            override val id: Long,
            override val position: Int,
            override val isInEdit: Boolean,
            val values: List<String>
        ): Answer()

        /**
         * Unlike Slider, the value here is private, so code outside the class cannot read it as a
         * property. It still takes part in the equals, hashCode and toString that the data class
         * generates.
         */
        @Serializable
        data class Result(
            override val id: Long,
            override val position: Int,
            override val isInEdit: Boolean,
            private val value: KeyLabel<String>
        ) : Answer()

        @Serializable
        data class Slider(
            override val id: Long,
            override val position: Int,
            override val isInEdit: Boolean,
            val value: KeyLabel<String>
        ) : Answer()

        /**
         * The type is written fully qualified because, inside this class, the plain name Barcode
         * refers to Answer.Barcode itself.
         */
        @Serializable
        data class Barcode(
            override val id: Long,
            override val position: Int,
            override val isInEdit: Boolean,
            val value: com.obletix.barcode.Barcode
        ) : Answer()

        @Serializable
        data class Unknown(
            override val id: Long,
            override val position: Int,
            override val isInEdit: Boolean
        ) : Answer()

        /**
         * This shares its simple name with Question.Image but is a separate type, so checks must
         * name the branch, as in is Answer.Image.
         */
        @Serializable
        data class Image(
            override val id: Long,
            override val position: Int,
            override val isInEdit: Boolean,
            val url: String
        ) : Answer()

        @Serializable
        data class Video(
            override val id: Long,
            override val position: Int,
            override val isInEdit: Boolean,
            val url: String
        ) : Answer()

    }

}
