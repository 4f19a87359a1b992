/*
 * Renders a slider question: a header, a slider over the input's options, a submit button, an
 * optional skip link, and the label of the current answer underneath. The composable keeps no
 * state of its own. The selection and the button's state come from the `slider` argument. Every
 * user action goes out through `events` as an `Event` tagged with `input.id`, so the caller must
 * update `slider` for any change to show.
 */
package com.obletix.feature.submission.ui.input.select

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

import com.obletix.data.KeyLabel
import com.obletix.feature.submission.R
import com.obletix.feature.submission.domain.Event
import com.obletix.feature.submission.domain.conversation.ConversationInput
import com.obletix.feature.submission.domain.conversation.ConversationInputValue
import com.obletix.feature.submission.ui.input.InputSubmitButton
import com.obletix.ui.material.OptionSlider
import com.obletix.ui.theme.ApplicationTheme

@Composable
internal fun SliderInput(
    modifier: Modifier,
    input: ConversationInput.Select.Slider,
    slider: ConversationInputValue.Slider?,
    events: (Event) -> Unit
) {
    // Resolved here because `stringResource` is composable and cannot be called inside the
    // non-composable `semantics` block further down.
    val send = stringResource(R.string.survey_submit_action)
    Column(
        modifier = modifier
    ) {
        Divider()
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            Text(
                modifier = Modifier.padding(8.dp),
                text = stringResource(R.string.feature_submission_input_slider_header).uppercase(),
                color = Color(0xFF787671),
                style = ApplicationTheme.typography.primary.caption
            )
        }
        Column(
            modifier = Modifier.fillMaxWidth()
                .padding(start = 8.dp, end = 16.dp)
        ) {
            // Falls back to the option marked as default when nothing has been picked yet
            val value = slider?.value ?: input.options.firstOrNull { option ->
                option.isDefault
            }?.let { option ->
                KeyLabel(
                    key = option.key,
                    label = option.label
                )
            }
            // Each option is turned into a `KeyLabel` in the same order as `input.options`,
            // matching the shape used for `value`.
            val options = input.options.map { option ->
                KeyLabel(
                    key = option.key,
                    label = option.label
                )
            }
            val colors = SliderDefaults.colors(
                thumbColor = Color(0xFF233EED),
                activeTrackColor = ApplicationTheme.colors.surface,
                inactiveTrackColor = ApplicationTheme.colors.surface,
                activeTickColor = ApplicationTheme.colors.onSurface,
                inactiveTickColor = ApplicationTheme.colors.onSurface
            )
            // The current option comes from `slider` or the default, not from local state. A move
            // only sends an `Answer.Option` event with the chosen key and `true`, and the thumb
            // reflects it once the caller passes back an updated `slider`.
            OptionSlider(
                modifier = Modifier.fillMaxWidth(),
                option = value,
                options = options,
                onChange = { option ->
                    events(Event.Input.Answer.Option(input.id, option.key, true))
                },
                colors = colors
            )
            // The outer box places the skip link at the start. The inner full-width box puts the
            // submit button at the end, so both share one row.
            Box(
                modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
                contentAlignment = Alignment.CenterStart
            ) {
                Box(
                    modifier = Modifier.fillMaxWidth().padding(end = 8.dp),
                    contentAlignment = Alignment.CenterEnd
                ) {
                    InputSubmitButton(
                        modifier = Modifier.semantics { contentDescription = send },
                        isInProgress = slider?.isInProgress ?: false,
                        isEnabled = slider?.isValid ?: false,
                        onClick = {
                            events(Event.Input.Submit(input.id))
                        }
                    )
                }
                // The skip link appears only for optional inputs and sends `Skip` for this input's
                // id.
                if (input.isMandatory.not()) {
                    Box(
                        modifier = Modifier.clickable { events(Event.Input.Skip(input.id)) }.padding(8.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Text(
                            text = stringResource(R.string.feature_submission_input_skip),
                            color = Color(0xFF918F8A),
                            textDecoration = TextDecoration.Underline,
                            style = ApplicationTheme.typography.primary.subtitle2
                        )
                    }
                }
            }
            Box(
                modifier = Modifier.fillMaxWidth().padding(start = 40.dp, end = 40.dp),
                contentAlignment = Alignment.Center
            ) {
                // This matches only the key in `slider` and, unlike the slider, ignores the
                // default option. With `slider` null, the text stays empty even while the slider
                // shows the default option.
                val label = input.options.firstOrNull { option ->
                    option.key == slider?.value?.key
                }?.label ?: ""
                Text(
                    text = label
                )
            }
        }
    }
}
