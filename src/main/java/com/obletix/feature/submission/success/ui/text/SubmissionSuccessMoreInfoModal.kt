/*
 * Builds a full-screen modal that explains three numbered steps and ends with a footer whose
 * keyword is underlined and tappable. SubmissionSuccessMoreInfoModal reads only
 * render.isPaidSubmission, which picks the text of the third step. It keeps no state of its own.
 * Taps go out through the events callback as Event.Click.CloseInfoModal or Event.Click.Activity.
 * Each step row pairs a circled number with body text, and a weighted spacer pushes the footer to
 * the bottom.
 */
package com.obletix.feature.submission.success.ui.text

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.insets.navigationBarsPadding
import com.obletix.feature.submission.success.R
import com.obletix.feature.submission.success.domain.Event
import com.obletix.feature.submission.success.domain.Render
import com.obletix.ui.theme.ApplicationTheme

@Composable
fun SubmissionSuccessMoreInfoModal(
    render: Render,
    events: (Event) -> Unit
) {
    Column(
        modifier = Modifier
            .navigationBarsPadding()
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The clickable modifier comes after padding and size, so only the 32dp square responds to
        // taps, not the padding around it.
        Icon(
            imageVector = Icons.Outlined.Close,
            contentDescription = null,
            modifier = Modifier
                .padding(start = 24.dp, top = 28.dp)
                .width(32.dp)
                .height(32.dp)
                .clickable { events(Event.Click.CloseInfoModal) }
        )

        Text(
            text = stringResource(id = R.string.feature_submission_success_modal_info_title),
            modifier = Modifier.padding(start = 24.dp, top = 50.dp, bottom = 24.dp),
            style = ApplicationTheme.typography.primary.h1.copy(fontSize = 20.sp)
        )

        RowStepsInfo(
            "1",
            stringResource(id = R.string.feature_submission_success_modal_info_step_one_text)
        )

        RowStepsInfo(
            "2",
            stringResource(id = R.string.feature_submission_success_modal_info_step_two_text)
        )

        // The paid string is used when isPaidSubmission is true and the unpaid string when it is
        // false; steps one and two never change.
        RowStepsInfo(
            "3",
            stringResource(
                id =
                if (render.isPaidSubmission) R.string.feature_submission_success_modal_info_step_three_text_paid
                else R.string.feature_submission_success_modal_info_step_three_text_unpaid
            )
        )

        // Inside the fillMaxSize column, weight(1f) takes all leftover height so the footer sits
        // at the bottom; if the steps fill the screen, the spacer gets no height.
        Spacer(modifier = Modifier.weight(1f))

        FooterInfo(events)
    }
}

@Composable
private fun FooterInfo(
    events: (Event) -> Unit
) {
    val footerText = stringResource(id = R.string.feature_submission_success_modal_footer)
    val footerLink = stringResource(id = R.string.feature_submission_success_modal_footer_link_keyword)
    // For a footer "See more here" with keyword "here", initialIndex is 9 and finalIndex is 13. If
    // the keyword is absent, indexOf gives -1, and the style below falls back to underlining the
    // whole footer.
    val initialIndex = footerText.indexOf(footerLink)
    val finalIndex = initialIndex + footerLink.length

    val annotatedString = buildAnnotatedString {
        append(footerText)
        addStyle(
            SpanStyle(textDecoration = TextDecoration.Underline),
            if (initialIndex >= 0) initialIndex else 0,
            if (initialIndex >= 0) finalIndex else footerText.length
        )
    }

    // The tap handler takes the first span style, which is the one underline added above. A tap
    // opens the activity only when start <= offset < end. If the keyword was missing, that span
    // covers the whole text, so any tap fires Event.Click.Activity.
    ClickableText(
        text = annotatedString,
        modifier = Modifier.padding(start = 27.dp, end = 27.dp, bottom = 32.dp),
        style = ApplicationTheme.typography.primary.body1,
        onClick = { offset ->
            // Only clicks inside the underlined link span open the activity
            annotatedString.spanStyles.firstOrNull()
                ?.takeIf { it.start <= offset && it.end > offset }
                ?.run { events.invoke(Event.Click.Activity) }
        }
    )
}

@Composable
private fun NumberOnCircleStroke(number: String) {
    // Draws a 44dp box with a 1dp circular border and centres the number inside it. The end
    // padding sets the gap before the step text.
    Box(
        modifier = Modifier
            .padding(end = 15.dp)
            .width(44.dp)
            .height(44.dp)
            .border(1.dp, ApplicationTheme.colors.onSurface, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = number,
            style = ApplicationTheme.typography.primary.h5.copy(fontSize = 18.sp)
        )
    }
}

@Composable
private fun RowStepsInfo(
    number: String,
    info: String
) {
    // Top alignment keeps the circle level with the first line when the step text wraps onto
    // several lines.
    Row(
        modifier = Modifier.padding(horizontal = 24.dp, vertical = 12.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        NumberOnCircleStroke(number = number)
        Text(text = info, style = ApplicationTheme.typography.primary.body1)
    }
}
