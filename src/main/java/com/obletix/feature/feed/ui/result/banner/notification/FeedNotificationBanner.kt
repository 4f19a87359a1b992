/*
 * Draws a promotional push-notification banner: a rounded gradient card with an icon in its
 * top-left corner, a dismiss button, a title, a message and a subscribe button. It holds no state
 * of its own. Each button reports a user action only by calling the caller's events callback, so
 * the caller decides whether to hide the banner or start a subscription.
 */
package com.obletix.feature.feed.ui.result.banner.notification

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.obletix.feature.feed.R
import com.obletix.feature.feed.domain.event.Event
import com.obletix.ui.theme.ApplicationTheme

/**
 * Sends Event.Notification.Dismiss from the dismiss button and Event.Notification.Click from the
 * subscribe button, and nothing else.
 */
@Composable
fun FeedNotificationBanner(
  modifier: Modifier = Modifier,
  events: (Event) -> Unit
) {
  // Box children stack in declaration order, so the card is drawn at the back, the icon above it,
  // and the Row last, on top of both.
  Box(
    modifier = modifier,
    contentAlignment = Alignment.TopStart
  ) {
    // matchParentSize sizes the card to the Box without adding to its measured size. The 20.dp top
    // padding lowers the card so the icon can stick out above its top edge.
    Box(modifier = Modifier
      .matchParentSize()
      .padding(top = 20.dp)
      .clip(ApplicationTheme.shapes.medium)
      .background(
        brush = Brush.verticalGradient(
          listOf(Color(0xFF5585FF), Color(0xFF234FED))
        )
      )
    )

    Image(
      painter = painterResource(id = R.drawable.ic_feed_banner_push_notification),
      contentDescription = null,
      modifier = Modifier.padding(start = 8.dp)
    )

    Row(
      modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.Top
    ) {
      // Aligned to the Row's bottom, so the dismiss button lines up with the subscribe button at
      // the bottom of the column beside it.
      Button(
        onClick = {
          events(Event.Notification.Dismiss)
        },
        modifier = Modifier
          .align(Alignment.Bottom)
          .width(width = 120.dp),
        colors = ButtonDefaults.buttonColors(
          backgroundColor = Color(0xFF233EED),
          contentColor = Color.White
        )
      ) {
        // LightGray overrides the button's White contentColor for this label only.
        Text(
          text = stringResource(id = R.string.feature_feed_notification_dismiss),
          color = Color.LightGray,
          style = ApplicationTheme.typography.primary.subtitle1
        )
      }

      Column(
        modifier = Modifier.padding(start = 8.dp, top = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
      ) {
        Text(
          text = stringResource(id = R.string.feature_feed_notification_title),
          modifier = Modifier.padding(vertical = 4.dp),
          color = Color.White,
          style = ApplicationTheme.typography.primary.h4
        )

        Text(
          text = stringResource(id = R.string.feature_feed_notification_message),
          modifier = Modifier.padding(bottom = 8.dp),
          color = Color.White,
          style = ApplicationTheme.typography.primary.subtitle2
        )

        Button(
          onClick = {
            events(Event.Notification.Click)
          },
          modifier = Modifier.fillMaxWidth(),
          colors = ButtonDefaults.buttonColors(
            backgroundColor = Color.White,
            contentColor = Color(0xFF233EED)
          )
        ) {
          // Color.Unspecified lets the button's contentColor reach the text through
          // LocalContentColor, as long as the text style sets no color of its own.
          Text(
            text = stringResource(id = R.string.feature_feed_notification_subscribe),
            color = Color.Unspecified
          )
        }
      }
    }
  }
}
