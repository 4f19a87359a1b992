/*
 * Renders a full-width submit button that passes completion to the caller through the events
 * callback instead of handling it here; the caller's progress flag disables the button while work
 * is running.
 */
package com.obletix.feature.submission.ui.input.action

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.obletix.feature.submission.domain.Event
import com.obletix.navigation.UiTree
import com.obletix.ui.theme.ApplicationTheme

@Composable
public fun SubmitInput(
    modifier: Modifier,
    isInProgress: Boolean,
    events: (Event) -> Unit,
) {
    Box(
        modifier = modifier.padding(12.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Each tap emits Event.Submission.Complete; because enabled is tied to !isInProgress, taps
        // during a running submission send nothing, and the test tag lets UI tests find the
        // button.
        Button(
            onClick = { events(Event.Submission.Complete) },
            modifier = Modifier
                .fillMaxWidth()
                .testTag(UiTree.Submission.Submit.tag),
            enabled = !isInProgress,
        ) {
            Text(
                text = "Submit",
                style = ApplicationTheme.typography.accent.button.copy(
                    color = ApplicationTheme.colors.background
                )
            )
        }
    }
}
