/*
 * Holds the value a conversation input carries, as a closed set of immutable, serializable
 * variants: none, text, barcode, image, video, result, slider, single or multiple choice text, and
 * single or multiple image. Every variant overrides the id of PrimaryKeyEntity and stores its own
 * validity and in-progress flags next to its payload. withInProgress flips the in-progress flag on
 * whichever variant is held by copying it, so changes make new instances rather than mutating old
 * ones.
 */
package com.obletix.feature.submission.domain.conversation

import com.obletix.barcode.Barcode as ObleTixBarcode
import com.obletix.data.KeyLabel
import com.obletix.domain.PrimaryKeyEntity
import com.obletix.media.MediaState
import kotlinx.serialization.Serializable

/**
 * Sealed plus serializable lets kotlinx.serialization encode any variant polymorphically; this
 * needs each subclass to be annotated as well, as they are below.
 */
@Serializable
public sealed class ConversationInputValue : PrimaryKeyEntity<Long> {

    /**
     * Stored per instance, not derived from the payload, so a copy that changes the value keeps
     * the old flag unless it is set too.
     */
    public abstract val isValid: Boolean

    public abstract val isInProgress: Boolean

    @Serializable
    public data class None(
        override val id: Long,
        override val isValid: Boolean,
        override val isInProgress: Boolean
    ) : ConversationInputValue()

    @Serializable
    public data class Text(
        override val id: Long,
        override val isValid: Boolean,
        override val isInProgress: Boolean,
        val value: String
    ) : ConversationInputValue()

    /**
     * Scanned value, url and media state are all nullable, so this variant can exist before any of
     * them is known.
     */
    @Serializable
    public data class Barcode(
        override val id: Long,
        override val isValid: Boolean,
        override val isInProgress: Boolean,
        val value: ObleTixBarcode?,
        val url: String?,
        val state: MediaState?
    ) : ConversationInputValue()

    @Serializable
    public data class Image(
        override val id: Long,
        override val isValid: Boolean,
        override val isInProgress: Boolean,
        val url: String?,
        val state: MediaState?
    ) : ConversationInputValue()

    @Serializable
    public data class Video(
        override val id: Long,
        override val isValid: Boolean,
        override val isInProgress: Boolean,
        val url: String?,
        val state: MediaState?
    ) : ConversationInputValue()

    @Serializable
    public data class Result(
        override val id: Long,
        override val isValid: Boolean,
        override val isInProgress: Boolean,
        val value: KeyLabel<String>
    ) : ConversationInputValue()

    @Serializable
    public data class Slider(
        override val id: Long,
        override val isValid: Boolean,
        override val isInProgress: Boolean,
        val value: KeyLabel<String>
    ) : ConversationInputValue()

    /**
     * The choice and the other entry are both nullable and nothing here links them, so neither,
     * either or both may be set.
     */
    @Serializable
    public data class SingleText(
        override val id: Long,
        override val isValid: Boolean,
        override val isInProgress: Boolean,
        val value: KeyLabel<String>?,
        val other: ConversationOtherInputValue?
    ) : ConversationInputValue()

    /**
     * The list may be empty, and the other entry is optional alongside it.
     */
    @Serializable
    public data class MultipleText(
        override val id: Long,
        override val isValid: Boolean,
        override val isInProgress: Boolean,
        val values: List<KeyLabel<String>>,
        val other: ConversationOtherInputValue?
    ) : ConversationInputValue()

    @Serializable
    public data class SingleImage(
        override val id: Long,
        override val isValid: Boolean,
        override val isInProgress: Boolean,
        val value: String?
    ) : ConversationInputValue()

    @Serializable
    public data class MultipleImage(
        override val id: Long,
        override val isValid: Boolean,
        override val isInProgress: Boolean,
        val values: List<String>
    ) : ConversationInputValue()

    /**
     * The when has no else, so a new variant will not compile until it gets a branch. Each branch
     * calls that variant's own data-class copy, keeping id, isValid and payload. For example,
     * Text(1, true, false, "a").withInProgress(true) returns Text(1, true, true, "a") and leaves
     * the receiver unchanged.
     */
    public fun withInProgress(inProgress: Boolean): ConversationInputValue =
        when(this) {
            is None -> copy(isInProgress = inProgress)
            is Text -> copy(isInProgress = inProgress)
            is Barcode -> copy(isInProgress = inProgress)
            is Image -> copy(isInProgress = inProgress)
            is Video -> copy(isInProgress = inProgress)
            is Result -> copy(isInProgress = inProgress)
            is Slider -> copy(isInProgress = inProgress)
            is SingleText -> copy(isInProgress = inProgress)
            is MultipleText -> copy(isInProgress = inProgress)
            is SingleImage -> copy(isInProgress = inProgress)
            is MultipleImage -> copy(isInProgress = inProgress)
        }
}
