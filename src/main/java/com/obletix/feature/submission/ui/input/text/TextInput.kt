/*
 * Turns each text question kind into a keyboard type and a line count, then hands them to one
 * shared TextInput row. Short and long text both use the text keyboard, with 1 and 4 lines. Number
 * and decimal use numeric keyboards on one line. The field shows only the value passed in, and
 * each keystroke goes out as an Answer.Text event. Typed text therefore appears once the caller
 * feeds the new value back. The send button submits by question id.
 */
package com.obletix.feature.submission.ui.input.text

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.res.stringResource
import com.obletix.feature.submission.R
import com.obletix.feature.submission.domain.Event
import com.obletix.feature.submission.domain.conversation.ConversationInput
import com.obletix.feature.submission.domain.conversation.ConversationInputValue
import com.obletix.feature.submission.ui.input.InputSubmitButton

/**
 * One line with the plain text keyboard.
 */
@Composable
internal fun ShortTextInput(
    modifier: Modifier,
    input: ConversationInput.Text.ShortText,
    value: ConversationInputValue.Text?,
    isValid: Boolean,
    isInEdit: Boolean,
    events: (Event) -> Unit
) = TextInput(modifier, input.id, value, isValid, KeyboardType.Text, 1, events)

/**
 * The same keyboard with up to four lines. Because lines is not 1, the field is not single-line,
 * so Enter can break lines.
 */
@Composable
internal fun LongTextInput(
    modifier: Modifier,
    input: ConversationInput.Text.LongText,
    value: ConversationInputValue.Text?,
    isValid: Boolean,
    isInEdit: Boolean,
    events: (Event) -> Unit
) = TextInput(modifier, input.id, value, isValid, KeyboardType.Text, 4, events)

/**
 * Numeric keyboard on one line. The keyboard type only shapes input and does not check the text.
 */
@Composable
internal fun NumberInput(
    modifier: Modifier,
    input: ConversationInput.Text.Number,
    value: ConversationInputValue.Text?,
    isValid: Boolean,
    isInEdit: Boolean,
    events: (Event) -> Unit
) = TextInput(modifier, input.id, value, isValid, KeyboardType.Number, 1, events)

/**
 * Decimal keyboard on one line. Checking the text is left to the isValid that the caller passes
 * in.
 */
@Composable
internal fun DecimalInput(
    modifier: Modifier,
    input: ConversationInput.Text.Decimal,
    value: ConversationInputValue.Text?,
    isValid: Boolean,
    isInEdit: Boolean,
    events: (Event) -> Unit
) = TextInput(modifier, input.id, value, isValid, KeyboardType.Decimal, 1, events)

/**
 * A text field whose every change is an answer, and the send button that submits it once it is valid.
 */
@Composable
private fun TextInput(
    modifier: Modifier,
    id: Long,
    value: ConversationInputValue.Text?,
    isValid: Boolean,
    keyboard: KeyboardType,
    lines: Int,
    events: (Event) -> Unit
) {
    // Read here because the semantics lambda below cannot call composables.
    val send = stringResource(R.string.survey_submit_action)
    Row(
        modifier = modifier.padding(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the field all the row width that the send button leaves over.
        OutlinedTextField(
            modifier = Modifier.weight(1f),
            value = value?.value.orEmpty(),
            onValueChange = { events(Event.Input.Answer.Text(id, it)) },
            keyboardOptions = KeyboardOptions(keyboardType = keyboard),
            singleLine = lines == 1,
            maxLines = lines
        )
        // Shows progress while the value is in progress. A null value means no progress, and the
        // button is enabled only while isValid is true.
        InputSubmitButton(
            modifier = Modifier.semantics { contentDescription = send },
            isInProgress = value?.isInProgress ?: false,
            isEnabled = isValid,
            onClick = { events(Event.Input.Submit(id)) }
        )
    }
}
