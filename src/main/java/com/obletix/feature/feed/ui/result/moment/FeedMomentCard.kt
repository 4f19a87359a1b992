/*
 * Draws one moment card in the feed: a circular image with a status overlay, a title held at two
 * lines, a type label, an optional payout row, and a reminder button in the top-end corner. The
 * card's colours follow its reminder state, and its overlay icon, image filter and trailing date
 * label follow its subtype. Available, InProgress and Locked are each handled in the when
 * expressions below. Taps are not handled here; they become Event values passed to the events
 * callback. The only local state is the remembered title text, which is padded so short titles
 * still fill two lines.
 */
package com.obletix.feature.feed.ui.result.moment

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberImagePainter
import com.obletix.feature.feed.R
import com.obletix.feature.feed.domain.event.Event
import com.obletix.feature.feed.domain.feed.FeedCard
import com.obletix.ui.payout.getFormattedText
import com.obletix.ui.reminder.ReminderIcon
import com.obletix.ui.reminder.ReminderState
import com.obletix.ui.theme.ApplicationTheme
import com.obletix.user.profile.view.coil.ColorFilterTransformation

@Composable
fun FeedMomentCard(
    modifier: Modifier = Modifier,
    card: FeedCard.Moment,
    events: (Event) -> Unit
) {
    // The outer Box exists so the reminder icon can sit over the card's corner. ReminderIcon is
    // declared after the Column, so it is drawn on top of it.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Modifier order matters here. The clip comes before background and clickable, so both the
        // fill and the ripple follow the rounded shape. The padding comes last, so the 12dp inset
        // is inside the tappable area.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(ApplicationTheme.shapes.medium)
                .background(
                    when(card.reminder) {
                        // The background depends on the reminder state. NotSet and Expired stay
                        // transparent, so in those states only the border shows.
                        ReminderState.NotSet -> Color.Transparent
                        ReminderState.Pending -> Color(0xFFFAFBFF)
                        ReminderState.Triggered -> Color(0xFFFFF8FB)
                        ReminderState.Expired -> Color.Transparent
                    }
                )
                .border(
                    width = 1.dp,
                    shape = ApplicationTheme.shapes.medium,
                    color = when(card.reminder) {
                        // The border colour follows the same split as the background. The states
                        // with no tint fall back to the theme surface colour, so a plain card has
                        // a surface-coloured outline.
                        ReminderState.NotSet -> ApplicationTheme.colors.surface
                        ReminderState.Pending -> Color(0xFFD6DAF4)
                        ReminderState.Triggered -> Color(0xFFFFDBEA)
                        ReminderState.Expired -> ApplicationTheme.colors.surface
                    }
                )
                .clickable {
                    // Available and Locked both send a survey click by card id, so a locked card
                    // still reacts to taps. Only InProgress sends its submission instead.
                    when (card) {
                        is FeedCard.Moment.Available -> events(Event.Survey.Click(card.id))
                        is FeedCard.Moment.InProgress -> events(Event.Submission.Click(card.submission))
                        is FeedCard.Moment.Locked -> events(Event.Survey.Click(card.id))
                    }
                }
                .padding(12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                contentAlignment = Alignment.Center
            ) {
                // The padding is applied before the clip inside the 96dp size. The drawn circle is
                // therefore 88dp with a 4dp inset, and the grey background shows while the image
                // is loading or absent.
                Image(
                    painter = rememberImagePainter(
                        data = card.image,
                        builder = {
                            if (card is FeedCard.Moment.Locked) {
                                // Only Locked cards get a colour filter transformation over the
                                // loaded image. The other subtypes show it unchanged.
                                transformations(ColorFilterTransformation(0x772B2B2B.toInt()))
                            }
                        }
                    ),
                    modifier = Modifier
                        .size(96.dp)
                        .padding(4.dp)
                        .clip(CircleShape)
                        .background(Color(0x99BEBEBE)),
                    contentDescription = null,
                    contentScale = ContentScale.Crop
                )
                // The enclosing Box centres this overlay on the image. Available has no overlay,
                // so it emits an empty Spacer.
                when (card) {
                    is FeedCard.Moment.Available -> Spacer(Modifier)
                    is FeedCard.Moment.InProgress -> {
                        // The clip and white background come before the 12dp padding. The result
                        // is a 48dp white disc with the glyph drawn in the inner 24dp.
                        Icon(
                            painter = painterResource(id = R.drawable.ic_moment_resume),
                            modifier = Modifier
                                .width(48.dp)
                                .height(48.dp)
                                .clip(CircleShape)
                                .background(Color.White)
                                .padding(12.dp),
                            contentDescription = null,
                            tint = Color(0xFF233EED)
                        )
                    }
                    is FeedCard.Moment.Locked -> {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_moment_lock),
                            modifier = Modifier
                                .width(48.dp)
                                .height(48.dp)
                                .clip(CircleShape)
                                .background(Color.White)
                                .padding(12.dp),
                            contentDescription = null,
                            tint = Color(0xFF2B2B2B)
                        )
                    }
                }
            }
            // The state is keyed on card.title, so a new title discards the padded text and is
            // measured again from scratch.
            val title = remember(card.title) { mutableStateOf(card.title) }
            Text(
                text = title.value,
                modifier = Modifier.padding(top = 8.dp, bottom = 2.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                onTextLayout = { result ->
                    // Pad short titles with blank lines so the title always takes two lines
                    if (result.lineCount < 2) {
                        // Example: a title laid out on one line gives lineCount 1, so one "\n " is
                        // appended. The next layout then reports 2 lines, the condition is false,
                        // and the recomposition stops there.
                        title.value = card.title + "\n ".repeat(2 - result.lineCount)
                    }
                },
                style = ApplicationTheme.typography.primary.subtitle1.copy(lineHeight = 20.sp)
            )
            // This type label row is shown for every card, whatever its subtype or payout.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_feed_moment_ooh),
                    contentDescription = null,
                    tint = Color(0xFF787671)
                )
                Text(
                    text = stringResource(id = R.string.feature_feed_moment_type_ooh),
                    modifier = Modifier.padding(start = 4.dp),
                    color = Color(0xFF787671),
                    fontSize = 14.sp,
                    style = ApplicationTheme.typography.primary.subtitle2
                )
            }
            // The payout row appears only when isPayout is true. Otherwise the card ends after the
            // type label.
            if (card.payout.isPayout) {
                Row(
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .height(24.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    val color = ApplicationTheme.colors.secondary
                    val style = ApplicationTheme.typography.primary.h4
                    val text = card.payout.payout.getFormattedText()
                    // Weight 1f gives the payout text all remaining width. This pushes the expiry
                    // or unlock label to the right edge.
                    Text(
                        modifier = Modifier.weight(1f),
                        color = color,
                        style = style,
                        text = text
                    )
                    // InProgress shows when it expires and Locked shows when its lock ends.
                    // Available reaches else and shows nothing.
                    when (card) {
                        is FeedCard.Moment.InProgress -> {
                            MomentExpires(date = card.expires)
                        }
                        is FeedCard.Moment.Locked -> {
                            MomentUnlocks(date = card.lockExpires)
                        }
                        else -> Spacer(Modifier)
                    }
                }
            }
        }
        // Tapping the icon always sends SetReminder with the card id, whatever the current
        // reminder state. The state is passed only so the icon can show it.
        ReminderIcon(
            modifier = Modifier
                .padding(8.dp)
                .size(28.dp)
                .align(Alignment.TopEnd),
            state = card.reminder,
            onClick = { events(Event.Survey.SetReminder(card.id)) }
        )
    }
}
