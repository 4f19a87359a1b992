/*
 * Draws a help sheet as a scrolling list over a dimmed backdrop: a close button, a description,
 * four numbered instructions and a terms line. Display reads only render.isInProgress and reports
 * taps upward through the events callback, sending Event.Navigate.Dismiss from the close icon and
 * Event.Navigate.TermsAndConditions from the terms text. The private BulletPoint helper draws the
 * circled step numbers. The list scrolls over a fixed background panel, and the two layers' top
 * offsets are set so they meet where the header's rounded corners end.
 */
package com.obletix.feature.help.cytatro.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obletix.feature.help.cytatro.R
import com.obletix.feature.help.cytatro.domain.Event
import com.obletix.feature.help.cytatro.domain.Render
import com.obletix.ui.theme.ApplicationTheme

/**
 * Holds no state of its own: the caller supplies render and handles events, and the default events
 * lambda drops every event.
 */
@Composable
fun Display(
    modifier: Modifier = Modifier,
    render: Render,
    events: (Event) -> Unit = { },
) {
    val colors = ApplicationTheme.colors

    // The outer box tints the whole area with onBackground at 60% alpha, so the content beneath
    // shows dimmed around the sheet.
    Box(modifier = modifier.background(colors.onBackground.copy(alpha = 0.6f))) {
        // Fixed panel in the sheet colour starting 44dp down: the header starts at 36dp with 8dp
        // corner radius, and 36 + 8 = 44, so the panel begins just where the rounded corners end
        // and fills the area below short content.
        Box(
            modifier = Modifier
                .matchParentSize()
                .padding(top = 44.dp)
                .background(colors.background)
        )

        LazyColumn(modifier = Modifier.matchParentSize()) {
            item(key = "header") {
                // Clip comes before background so the rounded top corners cut the fill, and the
                // 36dp top padding leaves a strip of scrim above the sheet.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 36.dp)
                        .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
                        .background(colors.background),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The 48dp box minus 12dp inner padding on each side leaves a 24dp glyph; the
                    // circle clip makes the ripple round. Clicks are disabled while
                    // render.isInProgress is true, so Dismiss cannot be sent during progress.
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 12.dp, top = 16.dp, end = 12.dp, bottom = 36.dp)
                            .size(48.dp)
                            .clip(CircleShape)
                            .clickable(
                                enabled = render.isInProgress.not(),
                                onClick = { events(Event.Navigate.Dismiss) }
                            )
                            .padding(12.dp),
                        tint = colors.onBackground
                    )
                }
            }

            item(key = "explanation") {
                // The 24dp horizontal padding matches the instructions and terms items so their
                // left edges line up.
                Text(
                    modifier = Modifier
                        .padding(horizontal = 24.dp)
                        .padding(vertical = 8.dp),
                    text = stringResource(R.string.feature_help_cytatro_description),
                    style = ApplicationTheme.typography.primary.body1,
                    fontWeight = FontWeight.SemiBold,
                    fontSize = 22.sp
                )
            }

            item(key = "instructions") {
                // Outer 24dp padding, then fillMaxWidth, then inner 16dp padding, so the step
                // content sits 40dp in from each side.
                Column(
                    modifier = Modifier
                        .padding(horizontal = 24.dp)
                        .padding(vertical = 8.dp)
                        .fillMaxWidth()
                        .padding(16.dp)
                ) {
                    // Step labels are literal digits; each BulletPoint is followed by its
                    // instruction text, and the four pairs keep the same spacing of 12dp below the
                    // circle and 24dp below the text.
                    BulletPoint(
                        modifier = Modifier.padding(bottom = 12.dp),
                        text = "1"
                    )
                    Text(
                        modifier = Modifier.padding(bottom = 24.dp),
                        text = stringResource(R.string.feature_help_cytatro_instruction_1),
                        style = ApplicationTheme.typography.primary.body1,
                        fontWeight = FontWeight.SemiBold,
                        fontSize = 22.sp
                    )
                    BulletPoint(
                        modifier = Modifier.padding(bottom = 12.dp),
                        text = "2"
                    )
                    Text(
                        modifier = Modifier.padding(bottom = 24.dp),
                        text = stringResource(R.string.feature_help_cytatro_instruction_2),
                        style = ApplicationTheme.typography.primary.body1,
                        fontWeight = FontWeight.SemiBold,
                        fontSize = 22.sp
                    )
                    BulletPoint(
                        modifier = Modifier.padding(bottom = 12.dp),
                        text = "3"
                    )
                    Text(
                        modifier = Modifier.padding(bottom = 24.dp),
                        text = stringResource(R.string.feature_help_cytatro_instruction_3),
                        style = ApplicationTheme.typography.primary.body1,
                        fontWeight = FontWeight.SemiBold,
                        fontSize = 22.sp
                    )
                    BulletPoint(
                        modifier = Modifier.padding(bottom = 12.dp),
                        text = "4"
                    )
                    Text(
                        modifier = Modifier.padding(bottom = 24.dp),
                        text = stringResource(R.string.feature_help_cytatro_instruction_4),
                        style = ApplicationTheme.typography.primary.body1,
                        fontWeight = FontWeight.SemiBold,
                        fontSize = 22.sp
                    )
                }
            }

            item(key = "terms_and_conditions") {
                // The whole Text is the tap target, so a tap anywhere on it, not only on the
                // underlined part, sends TermsAndConditions.
                Text(
                    modifier = Modifier
                        .padding(horizontal = 24.dp)
                        .padding(top = 16.dp, bottom = 24.dp)
                        .clickable(
                            onClick = { events(Event.Navigate.TermsAndConditions) }
                        ),
                    style = ApplicationTheme.typography.primary.body1,
                    text = buildAnnotatedString {
                        stringResource(R.string.feature_help_cytatro_terms)
                        // The link text is fetched first because it is the format argument for the
                        // template below.
                        val string = stringResource(R.string.feature_help_cytatro_terms_and_conditions)
                        // the link text is formatted into the template, then underlined in place
                        val template = stringResource(R.string.feature_help_cytatro_terms, string)
                        // Splits around the first occurrence: for template "See terms here" and
                        // string "terms", position is 4, the prefix is "See " and the suffix
                        // starts at 4 + 5 = 9, giving " here".
                        val position = template.indexOf(string)
                        append(template.substring(0, position))
                        // The annotation tagged "destination" with value "terms" covers exactly
                        // the underlined range, because it is opened just before that append and
                        // closed right after.
                        pushStringAnnotation("destination", "terms")
                        withStyle(SpanStyle(textDecoration = TextDecoration.Underline)) { append(string) }
                        // Closes the annotation pushed above; withStyle already removes its own
                        // style.
                        pop()
                        append(template.substring(position + string.length))
                    }
                )
            }
        }
    }
}

/**
 * Draws a 44dp circle outlined 1dp in onBackground with the label centred; the caller's modifier
 * comes first, so padding passed in sits outside the circle.
 */
@Composable
private fun BulletPoint(
    modifier: Modifier = Modifier,
    text: String,
) {
    Box(
        modifier = modifier
            .size(44.dp)
            .border(1.dp, ApplicationTheme.colors.onBackground, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        // Uses the theme body1 size with SemiBold, unlike the instruction texts, which force 22sp.
        Text(
            text = text,
            fontWeight = FontWeight.SemiBold,
            style = ApplicationTheme.typography.primary.body1
        )
    }
}
