/*
 * Shows a row of quick-set tiles for a reminder. Each tile sends a fixed Event.Reminder.Modify
 * value to the events callback when tapped. ReminderQuickSet always shows the one-hour tile. It
 * then adds a tomorrow-night tile when isEvening is true, or tonight and tomorrow tiles when it is
 * false. ReminderQuickTile draws each tile as a rounded, clickable text label.
 */
package com.obletix.feature.reminder.survey.ui.reminder

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.obletix.feature.reminder.survey.R
import com.obletix.feature.reminder.survey.domain.Event
import com.obletix.ui.theme.ApplicationTheme

@Composable
public fun ReminderQuickSet(
  modifier: Modifier,
  isEvening: Boolean,
  events: (Event) -> Unit,
) {
  Row(
    modifier = modifier,
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.Top
  ) {
    // Every tile uses weight(1f), so the tiles share the row width equally: halves in the evening,
    // thirds otherwise.
    ReminderQuickTile(
      modifier = Modifier.padding(8.dp).weight(1f),
      title = stringResource(R.string.reminder_survey_reminder_quicktile_hour),
      onClick = {
        events(Event.Reminder.Modify.Plus1Hour)
      }
    )

    // In the evening, tonight is not offered, so the row holds two tiles instead of three.
    if (isEvening) {
      ReminderQuickTile(
        modifier = Modifier.padding(8.dp).weight(1f),
        title = stringResource(R.string.reminder_survey_reminder_quicktile_tomorrow_night),
        onClick = {
          events(Event.Reminder.Modify.TomorrowNight)
        }
      )
    } else {
      ReminderQuickTile(
        modifier = Modifier.padding(8.dp).weight(1f),
        title = stringResource(R.string.reminder_survey_reminder_quicktile_tonight),
        onClick = {
          events(Event.Reminder.Modify.Tonight)
        }
      )

      ReminderQuickTile(
        modifier = Modifier.padding(8.dp).weight(1f),
        title = stringResource(R.string.reminder_survey_reminder_quicktile_tomorrow),
        onClick = {
          events(Event.Reminder.Modify.Tomorrow)
        }
      )
    }

  }
}

@Composable
private fun ReminderQuickTile(
  modifier: Modifier,
  title: String,
  onClick: () -> Unit
) {
  val theme = ApplicationTheme

  // The order of the modifiers matters. Clip comes before background, so the fill is rounded.
  // Clickable comes before the last padding, so the padded area also responds to taps.
  Text(
    text = title,
    modifier = modifier
      .clip(RoundedCornerShape(8.dp))
      .background(theme.colors.surface)
      .clickable(onClick = onClick)
      .padding(8.dp),
    textAlign = TextAlign.Center,
    style = theme.typography.primary.subtitle1
  )
}
