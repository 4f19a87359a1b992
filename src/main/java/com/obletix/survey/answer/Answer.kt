/*
 * Represents one recorded answer to a survey question as a sealed hierarchy that
 * kotlinx.serialization can encode and decode polymorphically. Each subclass carries the question
 * id, a creation time and its own kind of payload. The base is sealed and every subclass is
 * @Serializable, so the default serializer writes a type discriminator naming the subclass.
 * Renaming or moving a subclass therefore changes the stored form.
 */
package com.obletix.survey.answer

import com.obletix.serializer.OffsetDateTimeSerializer
import java.time.OffsetDateTime
import kotlinx.serialization.Serializable

@Serializable
sealed class Answer {
  abstract val question: Long
  /**
   * Every subclass must put OffsetDateTimeSerializer on its override, because OffsetDateTime has
   * no built-in kotlinx serializer.
   */
  abstract val created: OffsetDateTime

  /**
   * Carries no payload beyond the shared question id and creation time.
   */
  @Serializable
  data class Empty(@Serializable(with = OffsetDateTimeSerializer::class) override val created: OffsetDateTime, override val question: Long) : Answer()

  @Serializable
  data class Barcode(@Serializable(with = OffsetDateTimeSerializer::class) override val created: OffsetDateTime, override val question: Long, val answer: com.obletix.barcode.Barcode) : Answer()

  @Serializable
  data class Image(@Serializable(with = OffsetDateTimeSerializer::class) override val created: OffsetDateTime, override val question: Long, val url: String) : Answer()

  @Serializable
  data class MultipleImage(@Serializable(with = OffsetDateTimeSerializer::class) override val created: OffsetDateTime, override val question: Long, val answers: List<String>) : Answer()

  /**
   * The answers list sits beside an optional other value that may be null.
   */
  @Serializable
  data class MultipleText(@Serializable(with = OffsetDateTimeSerializer::class) override val created: OffsetDateTime, override val question: Long, val answers: List<String>, val other: String?) : Answer()

  @Serializable
  data class Result(@Serializable(with = OffsetDateTimeSerializer::class) override val created: OffsetDateTime, override val question: Long, val answer: String) : Answer()

  @Serializable
  data class SingleImage(@Serializable(with = OffsetDateTimeSerializer::class) override val created: OffsetDateTime, override val question: Long, val answer: String) : Answer()

  /**
   * Both answer and other are nullable, so a decoded value may lack either or both.
   */
  @Serializable
  data class SingleText(@Serializable(with = OffsetDateTimeSerializer::class) override val created: OffsetDateTime, override val question: Long, val answer: String?, val other: String?) : Answer()

  @Serializable
  data class Slider(@Serializable(with = OffsetDateTimeSerializer::class) override val created: OffsetDateTime, override val question: Long, val key: String) : Answer()

  @Serializable
  data class Text(@Serializable(with = OffsetDateTimeSerializer::class) override val created: OffsetDateTime, override val question: Long, val answer: String) : Answer()

  @Serializable
  data class Video(@Serializable(with = OffsetDateTimeSerializer::class) override val created: OffsetDateTime, override val question: Long, val url: String) : Answer()
}
