/*
 * Composables for the user's answers in the conversation. ConversationAnswer draws the bubble and
 * its tap to edit, and each answer kind supplies the content inside it. Text answers are drawn in
 * the background colour so they contrast with the bubble. Image and video answers both go to
 * ConversationImageAnswer with a url.
 */
package com.obletix.feature.submission.ui.conversation.answer

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.obletix.feature.submission.R
import com.obletix.feature.submission.domain.conversation.ConversationEntry
import com.obletix.ui.theme.ApplicationTheme

/**
 * The user's bubble, at the end of the row; a tap takes the answer back to edit it, and one in edit is shown faded.
 */
@Composable
internal fun ConversationAnswer(isInEdit: Boolean, edit: () -> Unit, content: @Composable () -> Unit) = Row(
    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
    horizontalArrangement = Arrangement.End
) {
    // The bubble is at most 280dp wide. Its small bottom end corner points to the user's side.
    // clickable has no enabled flag, so every tap calls edit.
    Box(
        modifier = Modifier
            .widthIn(max = 280.dp)
            .background(
                color = if (isInEdit) ApplicationTheme.colors.surface else ApplicationTheme.colors.secondary,
                shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp, bottomStart = 12.dp, bottomEnd = 2.dp)
            )
            .clickable(onClick = edit)
    ) { content() }
}

/**
 * Uses the theme's background colour as the text colour on the bubble.
 */
@Composable
private fun AnswerText(modifier: Modifier, text: String) =
    Text(text = text, modifier = modifier, color = ApplicationTheme.colors.background)

@Composable
internal fun ConversationTextAnswer(modifier: Modifier, answer: ConversationEntry.Answer.Text) = AnswerText(modifier, answer.value)

/**
 * Joins the chosen label and the other text with ", ". For example, label Yes and other text Maybe
 * gives "Yes, Maybe". Only the label gives "Yes", and both null gives an empty string.
 */
@Composable
internal fun ConversationSingleTextAnswer(modifier: Modifier, answer: ConversationEntry.Answer.SingleText) =
    AnswerText(modifier, listOfNotNull(answer.value?.label, answer.other).joinToString(", "))

/**
 * Each chosen label is a line of its own, with the other text last. For example, A and B with
 * other C gives three lines.
 */
@Composable
internal fun ConversationMultipleTextAnswer(modifier: Modifier, answer: ConversationEntry.Answer.MultipleText) = Column(modifier) {
    (answer.values.map { it.label } + listOfNotNull(answer.other)).forEach { Text(text = it, color = ApplicationTheme.colors.background) }
}

/**
 * Shows the label of the chosen slider option.
 */
@Composable
internal fun ConversationSliderAnswer(modifier: Modifier, answer: ConversationEntry.Answer.Slider) = AnswerText(modifier, answer.value.label)

/**
 * A fixed text, independent of any answer value.
 */
@Composable
internal fun ConversationResultAnswer(modifier: Modifier) =
    AnswerText(modifier, stringResource(R.string.feature_submission_input_result_answer))

/**
 * Shown for a question that was skipped, using a fixed text.
 */
@Composable
internal fun ConversationSkippedAnswer(modifier: Modifier) = AnswerText(modifier, stringResource(R.string.feature_submission_input_skipped))

/**
 * Shows the scanned value held inside the barcode answer.
 */
@Composable
internal fun ConversationBarcodeAnswer(modifier: Modifier, answer: ConversationEntry.Answer.Barcode) =
    AnswerText(modifier, answer.value.value)

/**
 * The answer's value is used as the image url.
 */
@Composable
internal fun ConversationSingleImageAnswer(answer: ConversationEntry.Answer.SingleImage) = ConversationImageAnswer(url = answer.value)

/**
 * A video answer is drawn by the same composable as an image, from its url.
 */
@Composable
internal fun ConversationVideoAnswer(url: String) = ConversationImageAnswer(url = url)
