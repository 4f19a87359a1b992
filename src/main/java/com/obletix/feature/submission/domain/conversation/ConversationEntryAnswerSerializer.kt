/*
 * Encodes and decodes any ConversationEntry.Answer by forwarding every KSerializer call to one
 * SealedClassSerializer, created when the object is first initialized. Each of the fourteen listed
 * subclasses is handled by the serializer at the same position in the second array, and the
 * subclass's serial name identifies it in the output.
 */
package com.obletix.feature.submission.domain.conversation

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

/**
 * The arrays are read pairwise by index, so a new Answer subclass must go into both at the same
 * position. The constructor throws if their lengths differ, and encoding an unlisted subclass
 * throws a SerializationException at run time.
 */
internal object ConversationEntryAnswerSerializer : KSerializer<ConversationEntry.Answer> by SealedClassSerializer(
  "com.obletix.feature.submission.domain.conversation.ConversationEntry.Answer",
  ConversationEntry.Answer::class,
  arrayOf(
    ConversationEntry.Answer.Barcode::class,
    ConversationEntry.Answer.Confirmation::class,
    ConversationEntry.Answer.Image::class,
    ConversationEntry.Answer.MultipleImage::class,
    ConversationEntry.Answer.MultipleText::class,
    ConversationEntry.Answer.None::class,
    ConversationEntry.Answer.Result::class,
    ConversationEntry.Answer.SingleImage::class,
    ConversationEntry.Answer.SingleText::class,
    ConversationEntry.Answer.Skipped::class,
    ConversationEntry.Answer.Slider::class,
    ConversationEntry.Answer.Text::class,
    ConversationEntry.Answer.Unknown::class,
    ConversationEntry.Answer.Video::class
  ),
  arrayOf(
    ConversationEntry.Answer.Barcode.serializer(),
    ConversationEntry.Answer.Confirmation.serializer(),
    ConversationEntry.Answer.Image.serializer(),
    ConversationEntry.Answer.MultipleImage.serializer(),
    ConversationEntry.Answer.MultipleText.serializer(),
    ConversationEntry.Answer.None.serializer(),
    ConversationEntry.Answer.Result.serializer(),
    ConversationEntry.Answer.SingleImage.serializer(),
    ConversationEntry.Answer.SingleText.serializer(),
    ConversationEntry.Answer.Skipped.serializer(),
    ConversationEntry.Answer.Slider.serializer(),
    ConversationEntry.Answer.Text.serializer(),
    ConversationEntry.Answer.Unknown.serializer(),
    ConversationEntry.Answer.Video.serializer()
  )
)
