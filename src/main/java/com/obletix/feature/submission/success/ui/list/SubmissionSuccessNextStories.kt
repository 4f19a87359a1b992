/*
 * Lists the follow-up surveys in a vertically scrolling, padded column. When the state is
 * Unavailable, orEmpty gives no surveys, so only the empty padded column is shown. Each full-width
 * row sends Event.Click.Survey with its id when tapped. SubmissionSuccessUpdate turns that into
 * Effect.Survey through leave, so only the first tap across all exits navigates.
 */
package com.obletix.feature.submission.success.ui.list

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.obletix.feature.submission.success.domain.Event
import com.obletix.feature.submission.success.domain.FollowUpSurveysState
import com.obletix.ui.theme.ApplicationTheme

/**
 * The surveys that follow, each opening its details.
 */
@Composable
fun SubmissionSuccessNextStories(modifier: Modifier, state: FollowUpSurveysState, events: (Event) -> Unit) =
    Column(modifier = modifier.verticalScroll(rememberScrollState()).padding(vertical = 16.dp)) {
        (state as? FollowUpSurveysState.Data)?.surveys.orEmpty().forEach { survey ->
            Column(modifier = Modifier.fillMaxWidth().clickable { events(Event.Click.Survey(survey.id)) }.padding(16.dp)) {
                // The survey's name, shown as the row's heading.
                Text(text = survey.name, style = ApplicationTheme.typography.primary.h6)
                // The summary, shown below the name in body style.
                Text(text = survey.summary, style = ApplicationTheme.typography.primary.body2)
            }
        }
    }
