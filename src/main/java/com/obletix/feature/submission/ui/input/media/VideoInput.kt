/*
 * Renders the choices for a video input as a full-width column of tappable rows, each of which
 * passes one Event to the caller's events callback and keeps no state of its own. While
 * isInProgress is true, only a progress bar is drawn and nothing can be tapped. Otherwise the
 * camera row always appears, and the gallery and skip rows depend on flags of the input.
 */
package com.obletix.feature.submission.ui.input.media

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.obletix.feature.submission.R
import com.obletix.feature.submission.domain.Event
import com.obletix.feature.submission.domain.conversation.ConversationInput
import com.obletix.ui.theme.ApplicationTheme

@Composable
fun VideoInput(
    input: ConversationInput.Video,
    isInProgress: Boolean,
    events: (Event) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth().width(IntrinsicSize.Max),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The progress bar replaces every row rather than sitting on top of them, so no further
        // camera, gallery or skip event can be sent until the caller sets isInProgress back to
        // false.
        if (isInProgress) {
            LinearProgressIndicator(
                modifier = Modifier.fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 24.dp)
            )
        } else {
            // clickable comes before padding in the chain, so the touch target and its ripple
            // cover the padded area too, not only the text.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { events(Event.Input.Media.GetCameraVideo) }
                    .padding(horizontal = 24.dp, vertical = 12.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = stringResource(id = R.string.feature_submission_input_video_camera),
                    style = ApplicationTheme.typography.primary.body2.copy(color = Color(0xFF233EED)),
                )
            }
            // A divider is drawn only just before an optional row, so dividers always sit between
            // two visible rows and never trail at the end.
            if (input.isGalleryEnabled) {
                Divider(color = ApplicationTheme.colors.surface)
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { events(Event.Input.Media.GetGalleryVideo) }
                        .padding(horizontal = 24.dp, vertical = 12.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = stringResource(id = R.string.feature_submission_input_video_library),
                        style = ApplicationTheme.typography.primary.body2.copy(color = Color(0xFF233EED)),
                    )
                }
            }
            // Skip is offered only when the input is not mandatory, and it carries the input's id
            // so the handler can tell which input was skipped.
            if (!input.isMandatory) {
                Divider(color = ApplicationTheme.colors.surface)
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { events(Event.Input.Skip(input.id)) }
                        .padding(horizontal = 24.dp, vertical = 12.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = stringResource(id = R.string.feature_submission_input_video_skip),
                        style = ApplicationTheme.typography.primary.body2.copy(color = Color(0xFF233EED)),
                    )
                }
            }
        }
    }
}
