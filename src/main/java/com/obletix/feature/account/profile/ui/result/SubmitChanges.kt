/*
 * Shows a row of two equal-width buttons, Reset and Submit, and passes the user's choice to the
 * parent through the events callback. Each click first hides the soft keyboard and then sends
 * Event.Reset or Event.Submit. While isInProgress is true, both buttons are disabled, so no event
 * can be sent.
 */
package com.obletix.feature.account.profile.ui.result

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp

import com.obletix.feature.account.profile.domain.Event
import com.obletix.ui.material.ButtonStyle
import com.obletix.ui.material.FlatButton

@Composable
fun SubmitChanges(
    modifier: Modifier,
    isInProgress: Boolean,
    events: (Event) -> Unit
) {
    // The controller can be null, so the click handlers call hide() with a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current
    Row(
        modifier = modifier.padding(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // weight(1f) on both buttons splits the row width evenly after the 8.dp gap. The click
        // lambda is remembered with the controller and events as keys, so it is rebuilt only when
        // one of them changes.
        FlatButton(
            modifier = Modifier
                .weight(1f)
                .padding(top = 16.dp, bottom = 4.dp)
                .height(40.dp),
            onClick = remember(keyboardController, events) {
                {
                    // The keyboard is hidden before the event is sent.
                    keyboardController?.hide()
                    events(Event.Reset)
                }
            },
            enabled = !isInProgress,
            style = ButtonStyle.Optional,
            content = { Text(text = "Reset") }
        )

        // This button uses the same layout and keyboard handling as Reset. Only the event and the
        // button style differ.
        FlatButton(
            modifier = Modifier
                .weight(1f)
                .padding(top = 16.dp, bottom = 4.dp)
                .height(40.dp),
            onClick = remember(keyboardController, events) {
                {
                    keyboardController?.hide()
                    events(Event.Submit)
                }
            },
            enabled = !isInProgress,
            style = ButtonStyle.Default,
            content = { Text(text = "Submit") }
        )
    }
}
