/*
 * Renders the notification preferences screen: an app bar above a scrollable list of sections,
 * each with a heading and one switch for every channel of every item. The screen holds no state of
 * its own. Switch positions come from the model, and each user action goes to the caller through
 * the events callback as Event.NavigateBack or Event.TogglePreference. A switch therefore moves
 * only after the caller supplies a new model.
 */
package com.obletix.feature.notification.preferences.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.obletix.feature.notification.preferences.R
import com.obletix.feature.notification.preferences.domain.Event
import com.obletix.feature.notification.preferences.domain.Model
import com.obletix.preferences.feature.notifications.NotificationPreferencesData
import com.obletix.ui.common.AppBar
import com.obletix.ui.theme.ApplicationTheme

@Composable
fun NotificationPreferencesScreen(model: Model, events: (Event) -> Unit) {
  // The status and navigation bar paddings keep the app bar and switches clear of the system bars.
  Column(
    modifier = Modifier
      .background(ApplicationTheme.colors.background)
      .statusBarsPadding()
      .navigationBarsPadding()
      .fillMaxSize()
  ) {
    AppBar(
      stringResource(R.string.feature_notification_preferences_title),
      Modifier,
      onNavigation = { events(Event.NavigateBack) }
    )
    // The scroll state is remembered, so the list keeps its position across recompositions.
    Column(
      modifier = Modifier
        .fillMaxSize()
        .padding(start = 24.dp, top = 12.dp)
        .verticalScroll(rememberScrollState())
    ) {
      model.preferences.sections.forEach { section -> PreferenceSection(section, events) }
    }
  }
}

@Composable
private fun PreferenceSection(section: NotificationPreferencesData.Section, events: (Event) -> Unit) {
  // The title and subtitle come from fixed resources, so every section shows the same heading
  // whatever its data.
  Text(
    text = stringResource(R.string.feature_notification_preferences_section_title),
    modifier = Modifier.padding(top = 16.dp),
    style = ApplicationTheme.typography.primary.subtitle1
  )

  Text(
    text = stringResource(R.string.feature_notification_preferences_section_subtitle),
    modifier = Modifier.padding(top = 4.dp),
    style = ApplicationTheme.typography.primary.caption.copy(color = ApplicationTheme.colors.onPrimary)
  )

  // With two items of three channels each, this draws six switches in item order, with no
  // separator between items.
  section.items.forEach { item ->
    item.channels.forEach { channel ->
      val text = when(channel.type) {
        NotificationPreferencesData.ChannelType.App -> stringResource(R.string.feature_notification_preferences_channel_push)
        NotificationPreferencesData.ChannelType.SMS -> stringResource(R.string.feature_notification_preferences_channel_sms)
        NotificationPreferencesData.ChannelType.Email -> stringResource(R.string.feature_notification_preferences_channel_email)
        // WEB channels get an empty label, so their switch is drawn with no text next to it.
        NotificationPreferencesData.ChannelType.WEB -> ""
      }

      SwitchChannel(
        text = text,
        enabled = channel.enabled,
        onCheckedChange = { enabled -> events(Event.TogglePreference(item.subscriptionId, channel.type, enabled)) }
      )
    }
  }
}

@Composable
private fun SwitchChannel(text: String, enabled: Boolean, onCheckedChange: (Boolean) -> Unit) = Row(
  modifier = Modifier.padding(top = 16.dp),
  verticalAlignment = Alignment.CenterVertically
) {
  Switch(
    colors = SwitchDefaults.colors(checkedThumbColor = ApplicationTheme.colors.secondary),
    checked = enabled,
    onCheckedChange = onCheckedChange
  )
  Text(
    text = text,
    style = ApplicationTheme.typography.primary.caption
  )
}
