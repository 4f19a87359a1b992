/*
 * Serializes ConversationEntry.Question polymorphically over its four listed subclasses by
 * forwarding to a SealedClassSerializer, pairing each class with the serializer at the same array
 * index.
 */
package com.obletix.feature.submission.domain.conversation

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

/**
 * Decoding a discriminator that names none of these four subclasses fails unless the serializers
 * module supplies a fallback.
 */
internal object ConversationEntryQuestionSerializer : KSerializer<ConversationEntry.Question> by SealedClassSerializer(
  "com.obletix.feature.submission.domain.conversation.ConversationEntry.Question",
  ConversationEntry.Question::class,
  arrayOf(
    ConversationEntry.Question.Html::class,
    ConversationEntry.Question.Image::class,
    ConversationEntry.Question.Unknown::class,
    ConversationEntry.Question.Video::class
  ),
  arrayOf(
    ConversationEntry.Question.Html.serializer(),
    ConversationEntry.Question.Image.serializer(),
    ConversationEntry.Question.Unknown.serializer(),
    ConversationEntry.Question.Video.serializer()
  )
)
