/*
 * Renders a card telling the user that no further stories exist in a background category yet, with
 * a "Learn more" label under it. The whole card is one tap target that sends
 * Event.Background.ClickMore through the events callback. An outer padded column holds a
 * fixed-height tile (icon, heading, caption) and then the underlined label. Shapes, colors and
 * typography all come from ApplicationTheme.
 */
package com.obletix.feature.feed.ui.result.background.more

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

import com.obletix.feature.feed.R
import com.obletix.feature.feed.domain.event.Event
import com.obletix.ui.theme.ApplicationTheme

/**
 * with(ApplicationTheme) brings shapes, colors and typography into scope unqualified.
 */
@Composable
internal fun FeedBackgroundMoreCard(
  modifier: Modifier = Modifier,
  events: (Event) -> Unit
) = with(ApplicationTheme) {
  // Clip precedes clickable so the tap ripple stays inside the rounded shape, and padding follows
  // clickable so the 8dp margin still counts as touch area.
  Column(
    modifier = modifier
      .clip(shape = shapes.medium)
      .clickable { events(Event.Background.ClickMore) }
      .padding(8.dp),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {
    // Background comes after clip so the fill follows the rounded corners, and padding after
    // background keeps the 16dp inset inside the filled area.
    Column(
      modifier = Modifier
        .fillMaxWidth()
        .height(160.dp)
        .clip(shape = shapes.medium)
        .background(color = colors.surface_0)
        .padding(16.dp),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      // A null contentDescription marks the icon as decorative, since the text beside it carries
      // the meaning.
      Icon(
        painter = painterResource(id = R.drawable.ic_background_more),
        contentDescription = null
      )

      Text(
        text = "More coming soon...",
        modifier = Modifier.padding(top = 8.dp, bottom = 4.dp),
        style = typography.primary.h5
      )

      Text(
        text = "No other stories in this category right now, but you\u2019ll see more regularly once its unlocked!",
        color = Color(0xFF787671),
        style = typography.primary.caption
      )
    }

    // This label has no click handler of its own, so taps on it reach the outer column's
    // clickable.
    Text(
      text = "Learn more",
      modifier = Modifier.padding(top = 8.dp, bottom = 4.dp),
      textDecoration = TextDecoration.Underline,
      style = typography.primary.subtitle1
    )
  }
}
