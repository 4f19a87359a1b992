/*
 * Serializes ConversationInputValue through a SealedClassSerializer covering its eleven listed
 * subclasses, each paired by array index with its generated serializer. All calls on the object
 * forward to that one delegate instance.
 */
package com.obletix.feature.submission.domain.conversation

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

/**
 * Unlike the answer list, this one has no Confirmation, Skipped or Unknown variant. Encoding an
 * unlisted subclass throws SerializationException, so a new subclass must be appended to both
 * arrays at the same position.
 */
internal object ConversationInputValueSerializer : KSerializer<ConversationInputValue> by SealedClassSerializer(
  "com.obletix.feature.submission.domain.conversation.ConversationInputValue",
  ConversationInputValue::class,
  arrayOf(
    ConversationInputValue.Barcode::class,
    ConversationInputValue.Image::class,
    ConversationInputValue.MultipleImage::class,
    ConversationInputValue.MultipleText::class,
    ConversationInputValue.None::class,
    ConversationInputValue.Result::class,
    ConversationInputValue.SingleImage::class,
    ConversationInputValue.SingleText::class,
    ConversationInputValue.Slider::class,
    ConversationInputValue.Text::class,
    ConversationInputValue.Video::class
  ),
  arrayOf(
    ConversationInputValue.Barcode.serializer(),
    ConversationInputValue.Image.serializer(),
    ConversationInputValue.MultipleImage.serializer(),
    ConversationInputValue.MultipleText.serializer(),
    ConversationInputValue.None.serializer(),
    ConversationInputValue.Result.serializer(),
    ConversationInputValue.SingleImage.serializer(),
    ConversationInputValue.SingleText.serializer(),
    ConversationInputValue.Slider.serializer(),
    ConversationInputValue.Text.serializer(),
    ConversationInputValue.Video.serializer()
  )
)
