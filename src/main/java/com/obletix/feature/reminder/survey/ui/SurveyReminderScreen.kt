/*
 * Shows the reminder survey inside a BottomSheet and picks the content by the Render subtype:
 * loading, push permission, instructions or reminder. Dismissing the sheet sends Event.Dismiss
 * through the same events callback that the child renders use.
 */
package com.obletix.feature.reminder.survey.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.obletix.feature.reminder.survey.domain.Event
import com.obletix.feature.reminder.survey.domain.Render
import com.obletix.feature.reminder.survey.ui.instructions.InstructionsRender
import com.obletix.feature.reminder.survey.ui.loading.LoadingRender
import com.obletix.feature.reminder.survey.ui.permission.PushPermissionRender
import com.obletix.feature.reminder.survey.ui.reminder.ReminderRender
import com.obletix.ui.material.BottomSheet

@Composable
internal fun SurveyReminderScreen(
    modifier: Modifier,
    render: Render,
    events: (Event) -> Unit,
) {
    // Keyed on events, the dismiss lambda stays the same across recompositions until the callback
    // changes.
    val onDismiss = remember(events) {
        { events(Event.Dismiss) }
    }
    // The caller's modifier is applied only to the sheet, and each child builds a fresh Modifier.
    BottomSheet(
        modifier = modifier,
        onDismiss = onDismiss
    ) {
        when (render) {
            Render.Loading -> LoadingRender(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
            )
            is Render.PushPermission -> PushPermissionRender(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                render = render,
                events = events
            )
            is Render.Instructions -> InstructionsRender(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                render = render,
                events = events
            )
            is Render.Reminder -> ReminderRender(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp),
                render = render,
                events = events
            )
        }
    }
}
