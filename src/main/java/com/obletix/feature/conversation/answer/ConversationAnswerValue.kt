/*
 * Converts a general answer value to one specific answer type, and checks whether an answer
 * satisfies a prompt. `isValid` dispatches on the prompt type: None, Web and Barcode prompts
 * accept any answer. Every other prompt needs the matching answer type, which a private per-type
 * check then tests. Text answers are tested by word count or numeric range, selections by a
 * non-blank choice or a choice count, and media by a non-blank url. Min and max bounds are
 * inclusive, and either one may be absent.
 */
package com.obletix.feature.conversation.answer

import com.obletix.conversation.prompt.ConversationPrompt
import com.obletix.feature.conversation.domain.answer.ConversationAnswerValue
import com.obletix.string.words

/**
 * The `as*` helpers never throw. If the subtype does not match, the result is a new
 * default-constructed instance, so nothing from the receiver carries over.
 */
fun ConversationAnswerValue.asWeb(): ConversationAnswerValue.Web = this as? ConversationAnswerValue.Web ?: ConversationAnswerValue.Web()

fun ConversationAnswerValue.asBarcode(): ConversationAnswerValue.Barcode = this as? ConversationAnswerValue.Barcode ?: ConversationAnswerValue.Barcode()

fun ConversationAnswerValue.asText(): ConversationAnswerValue.Text = this as? ConversationAnswerValue.Text ?: ConversationAnswerValue.Text()

fun ConversationAnswerValue.asSlider(): ConversationAnswerValue.Select.Slider = this as? ConversationAnswerValue.Select.Slider ?: ConversationAnswerValue.Select.Slider()

fun ConversationAnswerValue.asMediaImage(): ConversationAnswerValue.Media.Image = this as? ConversationAnswerValue.Media.Image ?: ConversationAnswerValue.Media.Image()

fun ConversationAnswerValue.asMediaVideo(): ConversationAnswerValue.Media.Video = this as? ConversationAnswerValue.Media.Video ?: ConversationAnswerValue.Media.Video()

fun ConversationAnswerValue.asSelectSingle(): ConversationAnswerValue.Select.Single = this as? ConversationAnswerValue.Select.Single ?: ConversationAnswerValue.Select.Single()

fun ConversationAnswerValue.asSelectMultiple(): ConversationAnswerValue.Select.Multiple = this as? ConversationAnswerValue.Select.Multiple ?: ConversationAnswerValue.Select.Multiple()

/**
 * Because this `when` is an expression with no else branch, any new prompt subtype must get its
 * own case here before the code compiles.
 */
fun ConversationAnswerValue.isValid(prompt: ConversationPrompt): Boolean = when(prompt) {
    is ConversationPrompt.None -> true
    is ConversationPrompt.Web -> true
    is ConversationPrompt.Barcode -> true
    is ConversationPrompt.Text.OpenText -> this is ConversationAnswerValue.Text && this.isValid(prompt)
    is ConversationPrompt.Text.Decimal -> this is ConversationAnswerValue.Text && this.isValid(prompt)
    is ConversationPrompt.Text.Numeric -> this is ConversationAnswerValue.Text && this.isValid(prompt)
    is ConversationPrompt.Select.Slider -> this is ConversationAnswerValue.Select.Slider && this.isValid()
    is ConversationPrompt.Select.SingleText -> this is ConversationAnswerValue.Select.Single && this.isValid()
    is ConversationPrompt.Select.SingleImage -> this is ConversationAnswerValue.Select.Single && this.isValid()
    is ConversationPrompt.Select.MultipleText -> this is ConversationAnswerValue.Select.Multiple && this.isValid(prompt)
    is ConversationPrompt.Select.MultipleImage -> this is ConversationAnswerValue.Select.Multiple && this.isValid(prompt)
    is ConversationPrompt.Media.Image -> this is ConversationAnswerValue.Media.Image && this.isValid()
    is ConversationPrompt.Media.Video -> this is ConversationAnswerValue.Media.Video && this.isValid()
}

/**
 * The bounds apply to the number of items returned by `words()`. A null or blank answer fails
 * before any bound is checked.
 */
private fun ConversationAnswerValue.Text.isValid(prompt: ConversationPrompt.Text.OpenText): Boolean {
    val value = this.answer ?: return false
    if (value.isBlank()) return false

    if (prompt.min == null && prompt.max == null) return true

    // A missing bound becomes the extreme Int value, so only the other limit has any effect. For
    // example, min 2 with no max checks the range 2..Int.MAX_VALUE.
    val minimum = prompt.min ?: Int.MIN_VALUE
    val maximum = prompt.max ?: Int.MAX_VALUE

    val text = value.words().size
    return minimum <= text && text <= maximum
}

private fun ConversationAnswerValue.Text.isValid(prompt: ConversationPrompt.Text.Decimal): Boolean {
    val value = this.answer ?: return false
    if (value.isBlank()) return false

    // Text that does not parse fails even when the prompt has no bounds. For example, "3.5"
    // parses, but with min 1 and max 3 it is rejected.
    val decimal = value.toFloatOrNull() ?: return false

    if (prompt.min == null && prompt.max == null) return true

    // Float.MIN_VALUE is the smallest positive float, so the lowest bound is -Float.MAX_VALUE
    val minimum = prompt.min ?: -Float.MAX_VALUE
    val maximum = prompt.max ?: Float.MAX_VALUE

    return minimum <= decimal && decimal <= maximum
}

private fun ConversationAnswerValue.Text.isValid(prompt: ConversationPrompt.Text.Numeric): Boolean {
    val value = this.answer ?: return false
    if (value.isBlank()) return false

    // `toIntOrNull` returns null for text like "4.0" or for values beyond the Int range, so those
    // answers are invalid.
    val numeric = value.toIntOrNull() ?: return false

    if (prompt.min == null && prompt.max == null) return true

    val minimum = prompt.min ?: Int.MIN_VALUE
    val maximum = prompt.max ?: Int.MAX_VALUE

    return minimum <= numeric && numeric <= maximum
}

private fun ConversationAnswerValue.Select.Slider.isValid(): Boolean = !(this.selected.isNullOrBlank())

/**
 * The answer counts as given when either a listed option or the free-text other is non-blank.
 */
private fun ConversationAnswerValue.Select.Single.isValid(): Boolean = !(this.selected.isNullOrBlank() && this.other.isNullOrBlank())

private fun ConversationAnswerValue.Select.Multiple.isValid(prompt: ConversationPrompt.Select.MultipleText): Boolean {
    if (this.selected.isEmpty() && this.other.isNullOrBlank()) return false

    if (prompt.min == null && prompt.max == null) return true

    val minimum = prompt.min ?: Int.MIN_VALUE
    val maximum = prompt.max ?: Int.MAX_VALUE

    // A non-blank other value counts as one extra choice. For example, two selected options plus
    // other "x" gives 3, which fails a max of 2.
    val selected = this.selected.size + (if (this.other.isNullOrBlank()) 0 else 1)

    return minimum <= selected && selected <= maximum
}

/**
 * Unlike the text variant, this one has no early return when there are no bounds. With both bounds
 * null, the defaults cover the whole Int range, so the result is the same.
 */
private fun ConversationAnswerValue.Select.Multiple.isValid(prompt: ConversationPrompt.Select.MultipleImage): Boolean {
    if (this.selected.isEmpty() && this.other.isNullOrBlank()) return false

    val selected = this.selected.size + (if (this.other.isNullOrBlank()) 0 else 1)

    val minimum = prompt.min ?: Int.MIN_VALUE
    val maximum = prompt.max ?: Int.MAX_VALUE

    return minimum <= selected && selected <= maximum
}

/**
 * Image and video answers are valid only when their url is non-blank.
 */
private fun ConversationAnswerValue.Media.Image.isValid(): Boolean = !(this.url.isNullOrBlank())

private fun ConversationAnswerValue.Media.Video.isValid(): Boolean = !(this.url.isNullOrBlank())
