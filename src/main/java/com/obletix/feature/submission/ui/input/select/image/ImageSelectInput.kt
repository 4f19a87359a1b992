/*
 * Image choice inputs for single and multiple answers. Both wrappers feed one shared layout: a row
 * of option images, then a submit button. SingleImageInput and MultipleImageInput differ only in
 * how they test a key for selection and what a tap sends. Every tap sends
 * Event.Input.Answer.Option for the question's id. The submit button sends Event.Input.Submit.
 */
package com.obletix.feature.submission.ui.input.select.image

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.rememberImagePainter
import androidx.compose.ui.res.stringResource
import com.obletix.feature.submission.R
import com.obletix.feature.submission.domain.Event
import com.obletix.feature.submission.domain.conversation.ConversationInput
import com.obletix.feature.submission.domain.conversation.ConversationInputValue
import com.obletix.feature.submission.ui.input.InputSubmitButton
import com.obletix.survey.question.response.ResponseOption
import com.obletix.ui.theme.ApplicationTheme

/**
 * An option is selected when its key equals the value. Every tap sends true, so tapping the chosen
 * image again still sends a select.
 */
@Composable
internal fun SingleImageInput(
    modifier: Modifier,
    input: ConversationInput.Select.Image.Single,
    value: ConversationInputValue.SingleImage?,
    isValid: Boolean,
    isInEdit: Boolean,
    maxHeight: Dp,
    events: (Event) -> Unit
) = ImageSelectInput(modifier, input.id, input.options, { value?.value == it }, value?.isInProgress ?: false, isValid, events) { key ->
    events(Event.Input.Answer.Option(input.id, key, true))
}

/**
 * A tap sends the opposite of the key's current membership. For example, with values [a], tapping
 * a sends false and tapping b sends true.
 */
@Composable
internal fun MultipleImageInput(
    modifier: Modifier,
    input: ConversationInput.Select.Image.Multiple,
    value: ConversationInputValue.MultipleImage?,
    isValid: Boolean,
    isInEdit: Boolean,
    maxHeight: Dp,
    events: (Event) -> Unit
) = ImageSelectInput(
    modifier, input.id, input.options, { value?.values.orEmpty().contains(it) }, value?.isInProgress ?: false, isValid, events
) { key -> events(Event.Input.Answer.Option(input.id, key, value?.values.orEmpty().contains(key).not())) }

/**
 * The option images side by side, the chosen ones framed; each is described by its key.
 */
@Composable
private fun ImageSelectInput(
    modifier: Modifier,
    id: Long,
    options: List<ResponseOption.Image>,
    isSelected: (String) -> Boolean,
    isInProgress: Boolean,
    isValid: Boolean,
    events: (Event) -> Unit,
    onClick: (String) -> Unit
) = Column(modifier = modifier) {
    // stringResource is read here because the semantics lambda below is not composable.
    val send = stringResource(R.string.survey_submit_action)
    Divider()
    // The images scroll sideways when they don't fit the width.
    Row(modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(8.dp)) {
        // Each image is 96dp square with a 3dp border. The border is transparent when the option
        // is not chosen, so choosing it changes only the colour, not the size.
        options.forEach { option ->
            Image(
                painter = rememberImagePainter(option.url),
                contentDescription = option.key,
                modifier = Modifier
                    .padding(4.dp)
                    .size(96.dp)
                    .border(3.dp, if (isSelected(option.key)) ApplicationTheme.colors.primary else Color.Transparent)
                    .semantics { contentDescription = option.key }
                    .clickable { onClick(option.key) }
            )
        }
    }
    // The submit button sits at the end of the row.
    Box(modifier = Modifier.fillMaxWidth().padding(8.dp), contentAlignment = Alignment.CenterEnd) {
        // Submit is enabled only when isValid. It sends the question's id, not the chosen keys.
        InputSubmitButton(modifier = Modifier.semantics { contentDescription = send }, isInProgress = isInProgress, isEnabled = isValid, onClick = { events(Event.Input.Submit(id)) })
    }
}
