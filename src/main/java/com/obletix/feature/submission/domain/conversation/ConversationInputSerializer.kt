/*
 * Serializes any ConversationInput by forwarding to a SealedClassSerializer over seventeen leaf
 * classes from nested families. These are three Action types, the Select image and text variants
 * plus Slider, four Text variants, and the standalone Barcode, Image, None, Video and Web types.
 * The per-leaf serial names written here let a decoder rebuild the exact input kind.
 */
package com.obletix.feature.submission.domain.conversation

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

/**
 * Intermediate groups such as Action, Select and Text are not registered, so only these concrete
 * leaves can be written or read. Each class is bound to the serializer at the same index. The
 * constructor throws when the arrays differ in length or when two entries share a serial name.
 */
internal object ConversationInputSerializer : KSerializer<ConversationInput> by SealedClassSerializer(
  "com.obletix.feature.submission.domain.conversation.ConversationInput",
  ConversationInput::class,
  arrayOf(
    ConversationInput.Action.Close::class,
    ConversationInput.Action.Confirmation::class,
    ConversationInput.Action.Submit::class,
    ConversationInput.Barcode::class,
    ConversationInput.Image::class,
    ConversationInput.None::class,
    ConversationInput.Select.Image.Multiple::class,
    ConversationInput.Select.Image.Single::class,
    ConversationInput.Select.Slider::class,
    ConversationInput.Select.Text.Multiple::class,
    ConversationInput.Select.Text.Single::class,
    ConversationInput.Text.Decimal::class,
    ConversationInput.Text.LongText::class,
    ConversationInput.Text.Number::class,
    ConversationInput.Text.ShortText::class,
    ConversationInput.Video::class,
    ConversationInput.Web::class
  ),
  arrayOf(
    ConversationInput.Action.Close.serializer(),
    ConversationInput.Action.Confirmation.serializer(),
    ConversationInput.Action.Submit.serializer(),
    ConversationInput.Barcode.serializer(),
    ConversationInput.Image.serializer(),
    ConversationInput.None.serializer(),
    ConversationInput.Select.Image.Multiple.serializer(),
    ConversationInput.Select.Image.Single.serializer(),
    ConversationInput.Select.Slider.serializer(),
    ConversationInput.Select.Text.Multiple.serializer(),
    ConversationInput.Select.Text.Single.serializer(),
    ConversationInput.Text.Decimal.serializer(),
    ConversationInput.Text.LongText.serializer(),
    ConversationInput.Text.Number.serializer(),
    ConversationInput.Text.ShortText.serializer(),
    ConversationInput.Video.serializer(),
    ConversationInput.Web.serializer()
  )
)
