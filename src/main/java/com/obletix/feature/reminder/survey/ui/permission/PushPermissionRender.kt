/*
 * Shows the push-notification permission screen: an image, a title, a message, an enable button
 * and a dismiss button. It holds no state of its own. What it shows comes from render at each
 * recomposition, and taps are sent to the caller only through the events callback. Enable sends
 * Event.Permission.Push.Request and dismiss sends Event.Dismiss. While render.isInProgress is
 * true, both buttons are disabled and show a spinner instead of their labels.
 */
package com.obletix.feature.reminder.survey.ui.permission

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.obletix.feature.reminder.survey.R
import com.obletix.feature.reminder.survey.domain.Event
import com.obletix.feature.reminder.survey.domain.Render
import com.obletix.ui.compose.zero
import com.obletix.ui.theme.ApplicationTheme

@Suppress("LongMethod")
@Composable
fun PushPermissionRender(
    modifier: Modifier,
    render: Render.PushPermission,
    events: (Event) -> Unit
) {
    // The caller's modifier is applied only to this column; each child starts from a fresh
    // Modifier, so outer sizing never leaks into the children.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null contentDescription leaves the image out of accessibility services, so only the
        // title and message are read aloud.
        Image(
            painter = painterResource(id = R.drawable.ic_reminder_permission_push),
            contentDescription = null,
            modifier = Modifier.padding(top = 40.dp, bottom = 24.dp)
        )
        Text(
            text = stringResource(id = R.string.reminder_survey_permission_push_title),
            textAlign = TextAlign.Center,
            style = ApplicationTheme.typography.primary.h4
        )
        Text(
            text = stringResource(id = R.string.reminder_survey_permission_push_message),
            modifier = Modifier.padding(top = 16.dp, bottom = 24.dp),
            textAlign = TextAlign.Center,
            style = ApplicationTheme.typography.primary.body1
        )
        // Both buttons share the same isInProgress gate, so once a request is running neither can
        // send a second event until render changes. The 4dp bottom padding here plus the 4dp top
        // padding on the next button give an 8dp gap between them.
        Button(
            onClick = { events(Event.Permission.Push.Request) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 4.dp)
                .height(56.dp),
            enabled = render.isInProgress.not(),
            elevation = ButtonDefaults.zero(),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(contentColor = ApplicationTheme.colors.onBackground)
        ) {
            // The spinner replaces the label in the same 56dp-high slot, so the button keeps its
            // size while a request runs.
            if (render.isInProgress) {
                CircularProgressIndicator()
            } else {
                Text(text = stringResource(id = R.string.reminder_survey_permission_push_enable))
            }
        }
        // The border uses the same 8dp rounded shape as the button shape, so the grey outline
        // follows the button's corners.
        Button(
            onClick = { events(Event.Dismiss) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, top = 4.dp, end = 12.dp, bottom = 16.dp)
                .height(56.dp)
                .border(width = 2.dp, color = Color(0xFFCCCCCC), shape = RoundedCornerShape(8.dp)),
            enabled = render.isInProgress.not(),
            elevation = ButtonDefaults.zero(),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = ApplicationTheme.colors.background)
        ) {
            // Like the enable button, this shows the spinner whenever isInProgress is true, so
            // both buttons look busy together.
            if (render.isInProgress) {
                CircularProgressIndicator()
            } else {
                Text(text = stringResource(id = R.string.reminder_survey_permission_push_dismiss))
            }
        }
    }
}
