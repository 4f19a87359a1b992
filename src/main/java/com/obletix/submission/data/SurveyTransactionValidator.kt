/*
 * Checks a survey transaction's answer against its question's rules and returns a copy that
 * carries isComplete = false and a translated error when a rule fails. validate passes the
 * transaction through untouched when it is incomplete, or when its answer is missing or empty on a
 * non-mandatory question; otherwise it clears the error and chains three checks: mandatory, word
 * count, then number format. Each check gets the previous check's result, so a later failing check
 * replaces an earlier error while isComplete stays false. The number check can also rewrite the
 * answer value, and number parsing logs failures through LogService and falls back to zero.
 */
package com.obletix.submission.data

import com.obletix.log.LogService
import com.obletix.submission.SubmissionAnswer
import com.obletix.survey.ResponseType.NUMERIC
import com.obletix.survey.ResponseType.TEXT
import com.obletix.survey.ResponseType.TEXTAREA
import com.obletix.survey.SurveyTransaction
import com.obletix.translation.SurveyTranslations
import java.math.BigDecimal
import java.math.RoundingMode.HALF_UP
import java.text.DecimalFormat
import java.util.Locale
import org.threeten.bp.OffsetDateTime

class SurveyTransactionValidator(
    private val log: LogService,
    private val translations: SurveyTranslations
) {
    fun validate(transaction: SurveyTransaction): SurveyTransaction {
        // Since && binds tighter than ||, this reads as "not complete, or (no or empty answer and
        // not mandatory)"; a complete transaction with a null answer on an optional question is
        // returned as is.
        return if (!transaction.isComplete || (transaction.answer?.isEmpty() ?: true) && !transaction.question.response.isMandatory) {
            transaction
        } else {
            transaction
                .copy(error = null)
                .let {
                    // A null answer becomes an empty placeholder stamped with the current time, so
                    // every check treats a missing answer like an empty one; most branches of the
                    // number check then store that placeholder on the transaction.
                    onValidateMandatoryAnswer(
                        transaction = it,
                        answer = it.answer ?: SubmissionAnswer(
                            submission = it.submission,
                            question = it.question.id,
                            createdAt = OffsetDateTime.now()
                        )
                    )
                }
                .let {
                    onValidateWordCountRange(
                        transaction = it,
                        answer = it.answer ?: SubmissionAnswer(
                            submission = it.submission,
                            question = it.question.id,
                            createdAt = OffsetDateTime.now()
                        )
                    )
                }
                .let {
                    onValidateNumberFormat(
                        transaction = it,
                        answer = it.answer ?: SubmissionAnswer(
                            submission = it.submission,
                            question = it.question.id,
                            createdAt = OffsetDateTime.now()
                        )
                    )
                }
        }
    }

    private fun onValidateMandatoryAnswer(
        transaction: SurveyTransaction,
        answer: SubmissionAnswer
    ): SurveyTransaction {
        // Instruction questions pass even when marked mandatory.
        val validated: SurveyTransaction = if (transaction.question.response.isMandatory && !transaction.isInstruction() && answer.isEmpty()) {
            transaction.copy(
                isComplete = false,
                error = translations.emptyMandatoryAnswerError
            )
        } else {
            transaction
        }
        return validated
    }

    private fun onValidateWordCountRange(
        transaction: SurveyTransaction,
        answer: SubmissionAnswer
    ): SurveyTransaction {
        val validated: SurveyTransaction = if (listOf(TEXT, TEXTAREA).contains(transaction.question.response.type)) {
            // Words are the non-blank pieces left after splitting on spaces, commas and periods;
            // "Yes, really." splits into "Yes", "", "really", "" and counts as 2.
            val answerWords = (answer.value ?: "")
                .split(" ", ",", ".")
                .filter { it.isNotBlank() }
            val min: Int = transaction.question.response.restrictions.text.min
            val max: Int = transaction.question.response.restrictions.text.max
            // A bound of zero or less turns that side off, and the minimum is tested first, so at
            // most one word-count error is set.
            if (min > 0 && answerWords.size < min) {
                transaction.copy(
                        isComplete = false,
                    error = translations.getAnswerWordsLessThanMinError(min)
                )
            } else if (max > 0 && answerWords.size > max) {
                transaction.copy(
                        isComplete = false,
                    error = translations.getAnswerWordsMoreThanMaxError(max)
                )
            } else {
                transaction
            }
        } else {
            transaction
        }
        return validated
    }

    private fun onValidateNumberFormat(
        transaction: SurveyTransaction,
        answer: SubmissionAnswer
    ): SurveyTransaction {
        val validated: SurveyTransaction = if (transaction.question.response.type == NUMERIC) {
            val restrictions = transaction.question.response.restrictions
            val min = restrictions.numeric.min
            val max = restrictions.numeric.max
            val precision = restrictions.numeric.decimals
            // With a decimals restriction, the value is rewritten rounded half-up to that many
            // places even when it is out of range; "3.14159" with 2 decimals becomes "3.14".
            val validatedPrecision: SurveyTransaction = if (precision > 0) {
                val number = parseNumber(answer.value)
                val formattedNumber = BigDecimal(number).setScale(precision, HALF_UP).toPlainString()
                if (isValueInRange(number, min, max)) {
                    transaction.copy(
                        answer = answer.copy(
                            value = formattedNumber
                        )
                    )
                } else {
                    transaction.copy(
                                isComplete = false,
                        error = translations.getAnswerValueRangeError(min ?: 0F, max ?: 0F),
                        answer = answer.copy(
                            value = formattedNumber
                        )
                    )
                }
            } else if ((min != 0F || max != 0F)) {
                val number = answer.value?.toLongOrNull() ?: 0L
                if (isValueInRange(number, min, max)) {
                    transaction.copy(
                        answer = answer
                    )
                } else {
                    transaction.copy(
                                isComplete = false,
                        error = translations.getAnswerValueRangeError(min ?: 0F, max ?: 0F)
                    )
                }
            } else {
                transaction.copy(
                    answer = answer
                )
            }
            validatedPrecision
        } else {
            transaction.copy(
                answer = answer
            )
        }
        return validated
    }

    /**
     * A null bound leaves that side open, and with both bounds null every number passes.
     */
    private fun isValueInRange(number: Double, min: Float?, max: Float?): Boolean =
        if (min != null && max != null) {
            number >= min && number <= max
        } else if (min != null) {
            number >= min
        } else max == null || number <= max

    private fun isValueInRange(number: Long, min: Float?, max: Float?): Boolean =
        if (min != null && max != null) {
            number.toFloat() >= min && number.toFloat() <= max
        } else if (min != null) {
            number >= min
        } else max == null || number <= max

    /**
     * UK symbols mean a point decimal and comma grouping; parse reads the longest valid prefix, so
     * "12.5abc" gives 12.5, while text with no number at the start throws, which is logged and
     * yields 0.0.
     */
    private fun parseNumber(text: String?): Double = runCatching {
        val number: Number? = DecimalFormat.getInstance(Locale.UK).parse(
            text ?: ""
        )
        number?.toDouble() ?: 0.0
    }.onFailure {
        log.error(it)
    }.getOrElse {
        0.0
    }
}
