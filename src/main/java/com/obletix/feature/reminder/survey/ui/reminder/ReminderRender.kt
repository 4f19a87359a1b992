/*
 * Draws the reminder screen from a Render.Reminder and turns each tap into an Event for the
 * caller. Every step button computes the next day, hour or minute from the shown time and sends it
 * as a Modify event. No state is kept here, so the chosen time only comes back through
 * render.time. The device's 12- or 24-hour setting decides the hour's range and whether AM and PM
 * buttons are shown.
 */
package com.obletix.feature.reminder.survey.ui.reminder

import android.text.format.DateFormat
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.obletix.feature.reminder.survey.R
import com.obletix.feature.reminder.survey.domain.Event
import com.obletix.feature.reminder.survey.domain.Render
import com.obletix.time.Meridiem
import com.obletix.ui.compose.zero
import com.obletix.ui.reminder.ReminderState
import com.obletix.ui.theme.ApplicationTheme
import java.text.DateFormatSymbols
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * The reminder's day and time, each stepped back and forth, the quick choices, and the two ways
 * out: keep the reminder, or (for a new one) leave it unset and (for a kept one) delete it.
 */
@Composable
fun ReminderRender(
    modifier: Modifier,
    render: Render.Reminder,
    events: (Event) -> Unit
) {
    // Read from the device on each composition, so the hour step follows the system clock setting.
    val is24Hour = DateFormat.is24HourFormat(LocalContext.current)
    val time = render.time
    // In 24-hour mode every Hour event carries Meridiem.None. Otherwise it carries the half of the
    // day of the shown time; for example, 15:00 gives Pm.
    val meridiem = when {
        is24Hour -> Meridiem.None
        time.hour < 12 -> Meridiem.Am
        else -> Meridiem.Pm
    }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(
                when (render.state) {
                    ReminderState.NotSet -> R.string.reminder_survey_reminder_new_title
                    ReminderState.Pending -> R.string.reminder_survey_reminder_pending_title
                    ReminderState.Triggered, ReminderState.Expired -> R.string.reminder_survey_reminder_triggered_title
                }
            ),
            modifier = Modifier.padding(horizontal = 16.dp),
            textAlign = TextAlign.Center,
            style = ApplicationTheme.typography.primary.h4
        )
        // Steps the day by one in either direction and sends the whole date; the time of day is
        // not part of this event.
        ReminderStep(
            value = time.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)),
            onLess = { events(Event.Reminder.Modify.Date(time.toLocalDate().minusDays(1))) },
            onMore = { events(Event.Reminder.Modify.Date(time.toLocalDate().plusDays(1))) }
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The 12-hour value maps 0 to 12 and 13 to 1, for example (13 + 11) % 12 + 1 = 1. The
            // 24-hour value is the hour itself.
            val hour = if (is24Hour) time.hour else (time.hour + 11) % 12 + 1
            val hours = if (is24Hour) 24 else 12
            // Both steps wrap. In 12-hour mode, less from 1 gives (1 + 10) % 12 + 1 = 12 and more
            // from 12 gives 12 % 12 + 1 = 1. In 24-hour mode, less from 0 gives 23 and more from
            // 23 gives 0. The meridiem sent is the one currently shown.
            ReminderStep(
                value = if (is24Hour) "%02d".format(hour) else hour.toString(),
                onLess = { events(Event.Reminder.Modify.Hour(if (is24Hour) (hour + 23) % 24 else (hour + 10) % 12 + 1, meridiem)) },
                onMore = { events(Event.Reminder.Modify.Hour(if (is24Hour) (hour + 1) % hours else hour % 12 + 1, meridiem)) }
            )
            // Minutes move to the neighboring multiple of five and wrap. From 7, less gives ((7 +
            // 4) / 5 + 11) % 12 * 5 = 5 and more gives (7 / 5 + 1) % 12 * 5 = 10. From 0, less
            // gives 55, and from 55, more gives 0.
            ReminderStep(
                value = "%02d".format(time.minute),
                onLess = { events(Event.Reminder.Modify.Minute(((time.minute + 4) / 5 + 11) % 12 * 5)) },
                onMore = { events(Event.Reminder.Modify.Minute((time.minute / 5 + 1) % 12 * 5)) }
            )
            if (!is24Hour) {
                // amPmStrings holds the locale's AM name at index 0 and PM at index 1, matching
                // the order of the list below.
                val names = DateFormatSymbols.getInstance().amPmStrings
                // The half already shown is disabled, so only a switch to the other half sends an
                // event.
                listOf(Meridiem.Am, Meridiem.Pm).forEachIndexed { index, half ->
                    TextButton(onClick = { events(Event.Reminder.Modify.Meridiem(half)) }, enabled = half != meridiem) {
                        Text(text = names[index])
                    }
                }
            }
        }
        // Only isEvening and the event sink go to the quick choices.
        ReminderQuickSet(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
            isEvening = render.isEvening,
            events = events
        )
        // Disabled while an effect is in progress; the update handler would drop a second Submit
        // then anyway.
        Button(
            onClick = { events(Event.Reminder.Submit) },
            modifier = Modifier.fillMaxWidth().padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 4.dp).height(56.dp),
            enabled = !render.isInProgress,
            elevation = ButtonDefaults.zero(),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(contentColor = ApplicationTheme.colors.onBackground)
        ) {
            if (render.isInProgress) {
                CircularProgressIndicator()
            } else {
                Text(
                    text = stringResource(
                        when (render.state) {
                            ReminderState.NotSet -> R.string.reminder_survey_reminder_new_action
                            ReminderState.Pending -> R.string.reminder_survey_reminder_pending_action
                            ReminderState.Triggered, ReminderState.Expired -> R.string.reminder_survey_reminder_triggered_action
                        }
                    )
                )
            }
        }
        // For a reminder not yet kept this button only closes the sheet. For a kept one, pending
        // or triggered, it deletes the reminder.
        Button(
            onClick = { events(if (render.state == ReminderState.NotSet) Event.Dismiss else Event.Reminder.Delete) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, top = 4.dp, end = 12.dp, bottom = 16.dp)
                .height(56.dp)
                .border(width = 2.dp, color = Color(0xFFCCCCCC), shape = RoundedCornerShape(8.dp)),
            enabled = !render.isInProgress,
            elevation = ButtonDefaults.zero(),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = ApplicationTheme.colors.background)
        ) {
            Text(
                text = stringResource(
                    when (render.state) {
                        ReminderState.NotSet -> R.string.reminder_survey_reminder_new_dismiss
                        ReminderState.Pending -> R.string.reminder_survey_reminder_pending_dismiss
                        ReminderState.Triggered, ReminderState.Expired -> R.string.reminder_survey_reminder_triggered_dismiss
                    }
                )
            )
        }
    }
}

/**
 * A value between a back and a forward button; the caller supplies what each press does.
 */
@Composable
private fun ReminderStep(value: String, onLess: () -> Unit, onMore: () -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        TextButton(onClick = onLess) { Text(text = "‹") }
        Text(text = value, style = ApplicationTheme.typography.primary.subtitle1)
        TextButton(onClick = onMore) { Text(text = "›") }
    }
}
