/*
 * Draws the survey's instructions screen as one centered column holding a title, an illustration,
 * a centered message and a full-width submit button. The only state read from Render.Instructions
 * is isInProgress. That flag both disables the button and swaps its label for a spinner. Pressing
 * the button sends Event.Instructions.Submit through the events callback, and the caller is left
 * to act on it and supply a new render.
 */
package com.obletix.feature.reminder.survey.ui.instructions

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.obletix.feature.reminder.survey.R
import com.obletix.feature.reminder.survey.domain.Event
import com.obletix.feature.reminder.survey.domain.Render
import com.obletix.ui.compose.zero
import com.obletix.ui.theme.ApplicationTheme

@Composable
fun InstructionsRender(
    modifier: Modifier,
    render: Render.Instructions,
    events: (Event) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.reminder_survey_instructions_title),
            style = ApplicationTheme.typography.primary.h4
        )
        // A null contentDescription makes accessibility services treat the image as decorative and
        // skip it.
        Image(
            painter = painterResource(R.drawable.ic_reminder_survey_instructions),
            contentDescription = null,
            modifier = Modifier.padding(top = 16.dp, bottom = 16.dp)
        )
        Text(
            text = stringResource(R.string.reminder_survey_instructions_message),
            textAlign = TextAlign.Center,
            style = ApplicationTheme.typography.primary.body1
        )
        // Disabling the button while in progress blocks repeated Submit events until the caller's
        // render clears the flag.
        Button(
            onClick = { events(Event.Instructions.Submit) },
            modifier = Modifier.fillMaxWidth().padding(12.dp).height(56.dp),
            enabled = !render.isInProgress,
            elevation = ButtonDefaults.zero(),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(
                contentColor = ApplicationTheme.colors.onBackground
            )
        ) {
            // The label and the spinner share the button's fixed 56 dp height, so swapping them
            // does not shift the layout.
            if (render.isInProgress) {
                CircularProgressIndicator()
            } else {
                Text(
                    text = stringResource(R.string.reminder_survey_instructions_action)
                )
            }
        }
    }
}
