/*
 * Draws single-choice and multiple-choice text questions as option rows, an optional "other" row
 * with its own text field, and a send button underneath. Both public composables hand their rows
 * to SelectInput as its content lambda. No row keeps a selection of its own. A click only sends an
 * Answer event tagged with the question id, and a row appears checked once the value passed back
 * in holds that option. A null value draws nothing selected and no progress spinner.
 */
package com.obletix.feature.submission.ui.input.select.text

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Checkbox
import androidx.compose.material.Divider
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.obletix.feature.submission.R
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.obletix.feature.submission.domain.Event
import com.obletix.feature.submission.domain.conversation.ConversationInput
import com.obletix.feature.submission.domain.conversation.ConversationInputValue
import com.obletix.feature.submission.domain.conversation.ConversationOtherInputValue
import com.obletix.feature.submission.ui.input.InputSubmitButton

/**
 * Radio-style list. Its progress spinner follows value.isInProgress, and a null value counts as
 * not in progress.
 */
@Composable
internal fun SingleTextInput(
    modifier: Modifier,
    input: ConversationInput.Select.Text.Single,
    value: ConversationInputValue.SingleText?,
    isValid: Boolean,
    isInEdit: Boolean,
    maxHeight: Dp,
    events: (Event) -> Unit
) = SelectInput(modifier, input.id, maxHeight, value?.isInProgress ?: false, isValid, events) {
    input.options.forEach { option ->
        OptionRow(option.label, value?.value?.key == option.key, false) {
            // Always sends true, so tapping the option that is already chosen sends the same
            // selection again rather than clearing it.
            events(Event.Input.Answer.Option(input.id, option.key, true))
        }
    }
    // Shown only when the question enables "other". With isMultiple false, its toggle always sends
    // true, as a radio would.
    if (input.isOtherEnabled) OtherRow(input.id, input.otherLabel, value?.other, false, events)
}

/**
 * Checkbox-style list in which any number of options can be held at once.
 */
@Composable
internal fun MultipleTextInput(
    modifier: Modifier,
    input: ConversationInput.Select.Text.Multiple,
    value: ConversationInputValue.MultipleText?,
    isValid: Boolean,
    isInEdit: Boolean,
    maxHeight: Dp,
    events: (Event) -> Unit
) = SelectInput(modifier, input.id, maxHeight, value?.isInProgress ?: false, isValid, events) {
    input.options.forEach { option ->
        val isSelected = value?.values.orEmpty().any { it.key == option.key }
        // Sends the opposite of the current state, so the row toggles. For example, a checked
        // option sends false and an unchecked one sends true.
        OptionRow(option.label, isSelected, true) { events(Event.Input.Answer.Option(input.id, option.key, !isSelected)) }
    }
    // With isMultiple true, tapping a selected "other" row sends false, which turns it off.
    if (input.isOtherEnabled) OtherRow(input.id, input.otherLabel, value?.other, true, events)
}

/**
 * The options, scrolling within the height given, and the send button under them.
 */
@Composable
private fun SelectInput(
    modifier: Modifier,
    id: Long,
    maxHeight: Dp,
    isInProgress: Boolean,
    isValid: Boolean,
    events: (Event) -> Unit,
    options: @Composable () -> Unit
) = Column(modifier = modifier) {
    // Read here because stringResource must be called in composable scope and the semantics lambda
    // below is not.
    val send = stringResource(R.string.survey_submit_action)
    Divider()
    // The options are capped at maxHeight and scroll past it, so the send button below always
    // stays on screen.
    Column(modifier = Modifier.fillMaxWidth().heightIn(max = maxHeight).verticalScroll(rememberScrollState())) { options() }
    Box(modifier = Modifier.fillMaxWidth().padding(8.dp), contentAlignment = Alignment.CenterEnd) {
        // The button is enabled only while isValid is true. A click submits by the question id and
        // does not send the chosen options themselves.
        InputSubmitButton(modifier = Modifier.semantics { contentDescription = send }, isInProgress = isInProgress, isEnabled = isValid, onClick = { events(Event.Input.Submit(id)) })
    }
}

/**
 * The whole padded row is the click target, so a tap on the label also counts.
 */
@Composable
private fun OptionRow(label: String, isSelected: Boolean, isMultiple: Boolean, onClick: () -> Unit) = Row(
    modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 4.dp),
    horizontalArrangement = Arrangement.spacedBy(8.dp),
    verticalAlignment = Alignment.CenterVertically
) {
    // The control gets a null handler, so it only displays the state and every tap goes to the
    // row's clickable, which fires onClick once.
    if (isMultiple) Checkbox(checked = isSelected, onCheckedChange = null) else RadioButton(selected = isSelected, onClick = null)
    Text(text = label)
}

/**
 * The "other" option: choosing it opens its text field.
 */
@Composable
private fun OtherRow(id: Long, label: String?, other: ConversationOtherInputValue?, isMultiple: Boolean, events: (Event) -> Unit) {
    // A null other value counts as not selected.
    val isSelected = other?.isSelected == true
    // Falls back to the localized "other" label when the question gives none.
    OptionRow(label ?: stringResource(R.string.feature_submission_input_other_label), isSelected, isMultiple) {
        // Sends !isSelected || !isMultiple. In single mode this is always true. In multiple mode,
        // a selected row sends false and an unselected one sends true.
        events(Event.Input.Answer.Other.Toggle(id, !isSelected || !isMultiple))
    }
    // The text field appears only while "other" is selected, and each keystroke is sent as an
    // Other.Text event.
    if (isSelected) {
        OutlinedTextField(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            value = other?.value.orEmpty(),
            onValueChange = { events(Event.Input.Answer.Other.Text(id, it)) },
            singleLine = true
        )
    }
}
