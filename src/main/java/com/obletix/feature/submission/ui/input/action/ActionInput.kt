/*
 * Full-width buttons that answer an action question. CloseInput reuses ActionInput with the close
 * label, and its click sends Event.Navigation.Exit.
 */
package com.obletix.feature.submission.ui.input.action

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.obletix.feature.submission.R
import com.obletix.feature.submission.domain.Event

/**
 * One button that answers with its label.
 */
@Composable
internal fun ActionInput(
    modifier: Modifier,
    isInProgress: Boolean,
    label: String,
    onClick: () -> Unit
) = Box(modifier = modifier.padding(12.dp)) {
    // The button is disabled while a step is in progress, so its onClick can't fire again until
    // that ends.
    Button(onClick = onClick, modifier = Modifier.fillMaxWidth(), enabled = !isInProgress) { Text(text = label) }
}

/**
 * The button that leaves the survey, as the header's close does.
 */
@Composable
internal fun CloseInput(
    modifier: Modifier,
    isInProgress: Boolean,
    events: (Event) -> Unit
) = ActionInput(modifier, isInProgress, stringResource(R.string.feature_submission_input_close_story)) {
    // Exit is sent as an event rather than navigating here.
    events(Event.Navigation.Exit)
}
