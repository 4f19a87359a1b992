/*
 * Serializes any ConversationEntry, answer or question, through one SealedClassSerializer whose
 * list flattens the fourteen Answer and four Question leaf classes into eighteen entries. It
 * reuses the same per-leaf serializers, so a leaf encoded here carries the same serial name as
 * when ConversationEntryAnswerSerializer or ConversationEntryQuestionSerializer encodes it. Output
 * from one can therefore be read by the other for those leaves under the same format settings.
 */
package com.obletix.feature.submission.domain.conversation

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

/**
 * Only leaf classes are registered here, not the intermediate Answer or Question types. The
 * constructor throws on duplicate serial names, so pairs such as Answer.Image and Question.Image,
 * or Answer.Unknown and Question.Unknown, must keep distinct ones. A subclass added to either
 * family must also be added here, at matching indices in both arrays.
 */
internal object ConversationEntrySerializer : KSerializer<ConversationEntry> by SealedClassSerializer(
  "com.obletix.feature.submission.domain.conversation.ConversationEntry",
  ConversationEntry::class,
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
    ConversationEntry.Answer.Video::class,
    ConversationEntry.Question.Html::class,
    ConversationEntry.Question.Image::class,
    ConversationEntry.Question.Unknown::class,
    ConversationEntry.Question.Video::class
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
    ConversationEntry.Answer.Video.serializer(),
    ConversationEntry.Question.Html.serializer(),
    ConversationEntry.Question.Image.serializer(),
    ConversationEntry.Question.Unknown.serializer(),
    ConversationEntry.Question.Video.serializer()
  )
)
