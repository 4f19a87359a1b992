/*
 * Picks and renders the control for the current conversation step by branching on the kind of
 * ConversationInput. Validity is worked out once from the current value and the input's mandatory
 * flag, then handed to the text and select controls. Each control gets the value cast to the
 * subtype it expects, or null when the value is of another kind. User actions reach the caller
 * only through the events callback. A text select with exactly one option becomes a one-tap
 * button, and None, Barcode, Image and Video inputs draw nothing here.
 */
package com.obletix.feature.submission.ui.input

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import com.obletix.feature.submission.R
import com.obletix.feature.submission.domain.Event
import com.obletix.feature.submission.domain.conversation.ConversationInput
import com.obletix.feature.submission.domain.conversation.ConversationInputValue
import com.obletix.feature.submission.ui.input.action.ActionInput
import com.obletix.feature.submission.ui.input.action.CloseInput
import com.obletix.feature.submission.ui.input.action.SubmitInput
import com.obletix.feature.submission.ui.input.select.SliderInput
import com.obletix.feature.submission.ui.input.select.image.MultipleImageInput
import com.obletix.feature.submission.ui.input.select.image.SingleImageInput
import com.obletix.feature.submission.ui.input.select.text.MultipleTextInput
import com.obletix.feature.submission.ui.input.select.text.SingleTextInput
import com.obletix.feature.submission.ui.input.text.DecimalInput
import com.obletix.feature.submission.ui.input.text.LongTextInput
import com.obletix.feature.submission.ui.input.text.NumberInput
import com.obletix.feature.submission.ui.input.text.ShortTextInput
import com.obletix.feature.submission.ui.input.web.WebInput
import com.obletix.survey.question.response.ResponseOption

/**
 * The maxHeight value reaches only the image and text select controls. The isInProgress flag goes
 * to the web control (as isBusy) and to the action buttons. The text controls and the slider do
 * not receive it.
 */
@Composable
internal fun SubmissionInput(
  modifier: Modifier,
  input: ConversationInput,
  isInProgress: Boolean,
  isInEdit: Boolean,
  value: ConversationInputValue?,
  maxHeight: Dp,
  events: (Event) -> Unit
) {
  // With no value yet, the input counts as valid only when it is optional. For example, an empty
  // mandatory input gives false and an empty optional one gives true. Once a value exists, its own
  // isValid decides, whatever the mandatory flag says.
  val isValid = when {
    value == null -> !input.isMandatory
    else -> value.isValid
  }
  // Every branch casts with as?, so a value of the wrong subtype arrives as null instead of
  // throwing. The slider branch gets no isValid or isInEdit.
  when (input) {
    is ConversationInput.None -> Unit
    is ConversationInput.Web -> WebInput(
      modifier = modifier,
      input = input,
      isInEdit = isInEdit,
      isBusy = isInProgress,
      events = events
    )
    is ConversationInput.Text -> when (input) {
      is ConversationInput.Text.Decimal -> DecimalInput(
        modifier = modifier,
        input = input,
        value = value as? ConversationInputValue.Text,
        isValid = isValid,
        isInEdit = isInEdit,
        events = events
      )
      is ConversationInput.Text.LongText -> LongTextInput(
        modifier = modifier,
        input = input,
        value = value as? ConversationInputValue.Text,
        isValid = isValid,
        isInEdit = isInEdit,
        events = events
      )
      is ConversationInput.Text.Number -> NumberInput(
        modifier = modifier,
        input = input,
        value = value as? ConversationInputValue.Text,
        isValid = isValid,
        isInEdit = isInEdit,
        events = events
      )
      is ConversationInput.Text.ShortText -> ShortTextInput(
        modifier = modifier,
        input = input,
        value = value as? ConversationInputValue.Text,
        isValid = isValid,
        isInEdit = isInEdit,
        events = events
      )
    }
    is ConversationInput.Select -> when (input) {
      is ConversationInput.Select.Slider -> SliderInput(
        modifier = modifier,
        input = input,
        slider = value as? ConversationInputValue.Slider,
        events = events
      )
      is ConversationInput.Select.Image -> when (input) {
        is ConversationInput.Select.Image.Single -> SingleImageInput(
          modifier = modifier,
          input = input,
          value = value as? ConversationInputValue.SingleImage,
          isValid = isValid,
          isInEdit = isInEdit,
          maxHeight = maxHeight,
          events = events
        )
        is ConversationInput.Select.Image.Multiple -> MultipleImageInput(
          modifier = modifier,
          input = input,
          value = value as? ConversationInputValue.MultipleImage,
          isValid = isValid,
          isInEdit = isInEdit,
          maxHeight = maxHeight,
          events = events
        )
      }
      is ConversationInput.Select.Text -> when (input) {
        is ConversationInput.Select.Text.Single -> {
          // Only a list of exactly one option takes the button path. An empty list and a list of
          // two or more both go to SingleTextInput.
          val options = input.options
          // A single option is shown as one button that answers and submits at once
          if (options.size == 1) {
            // This is a hard cast, so a sole option that is not ResponseOption.Text throws instead
            // of falling back to the list control.
            val option = options.first() as ResponseOption.Text
            // The button's label is the option's own label rather than a fixed string.
            ActionInput(
              modifier = modifier,
              isInProgress = isInProgress,
              label = option.label,
            ) {
              // One tap sends two events in this order: the option answer for this input and key,
              // then the submit request. The handler therefore sees the answer before the submit.
              events(Event.Input.Answer.Option(input.id, option.key, true))
              events(Event.Input.Submit(input.id))
            }
          } else {
            // This path also receives an empty option list. The value passes through only when it
            // is a SingleText.
            SingleTextInput(
              modifier = modifier,
              input = input,
              value = value as? ConversationInputValue.SingleText,
              isValid = isValid,
              isInEdit = isInEdit,
              maxHeight = maxHeight,
              events = events
            )
          }
        }
        is ConversationInput.Select.Text.Multiple -> MultipleTextInput(
          modifier = modifier,
          input = input,
          value = value as? ConversationInputValue.MultipleText,
          isValid = isValid,
          isInEdit = isInEdit,
          maxHeight = maxHeight,
          events = events
        )
      }
    }
    is ConversationInput.Action -> when (input) {
      is ConversationInput.Action.Submit -> SubmitInput(
        modifier = Modifier.fillMaxWidth(),
        isInProgress = isInProgress,
        events = events
      )
      is ConversationInput.Action.Confirmation -> ActionInput(
        modifier = modifier,
        isInProgress = isInProgress,
        label = stringResource(R.string.feature_submission_input_confirm)
      ) {
        // Confirmation sends just a Confirm answer carrying the input id. Unlike the single-option
        // button, it sends no separate Submit event.
        events(Event.Input.Answer.Confirm(input.id))
      }
      is ConversationInput.Action.Close -> CloseInput(
        modifier = Modifier.fillMaxWidth(),
        isInProgress = isInProgress,
        events = events
      )
    }
    is ConversationInput.Barcode -> Unit
    is ConversationInput.Image -> Unit
    is ConversationInput.Video -> Unit
  }
}
