/*
 * Shows a single full-width button held at the bottom of the screen, just above the navigation
 * bar. Tapping it sends Event.Click.Back through the supplied events callback.
 * SubmissionSuccessText sets up a top-padded, centred column and hands the events callback to
 * SubmissionExitButtonFooter, which builds the button.
 */
package com.obletix.feature.submission.success.ui.text

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import com.google.accompanist.insets.navigationBarsPadding
import com.obletix.feature.submission.success.domain.Event
import com.obletix.feature.submission.success.domain.Render
import com.obletix.navigation.UiTree
import com.obletix.translation.StringKey
import com.obletix.translation.stringResource
import com.obletix.ui.theme.ApplicationTheme

@Composable
public fun SubmissionSuccessText(
    render: Render,
    events: (Event) -> Unit
) {
    Column(
        modifier = Modifier
            .padding(top = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        SubmissionExitButtonFooter(events)
    }
}

@Composable
private fun SubmissionExitButtonFooter(
    events: (Event) -> Unit
) {
    // fillMaxHeight together with BottomCenter alignment pushes the button to the bottom of
    // whatever height the column gives it, and navigationBarsPadding keeps it clear of the system
    // bar.
    Box(modifier = Modifier
        .fillMaxHeight()
        .navigationBarsPadding(),
        contentAlignment = Alignment.BottomCenter
    ) {
        // Padding comes before fillMaxWidth and height, so it sits outside the button's shape. The
        // drawn button is therefore 56dp tall and 50dp narrower than the box, with 24dp of space
        // above and below.
        Button(
            onClick = { events(Event.Click.Back) },
            modifier = Modifier
                .testTag(UiTree.SurveySuggestion.Exit.tag)
                .padding(
                    vertical = 24.dp,
                    horizontal = 25.dp
                )
                .fillMaxWidth()
                .height(56.dp),
            shape = RoundedCornerShape(10.dp),
            colors = ButtonDefaults.textButtonColors(
                backgroundColor = ApplicationTheme.colors.background,
                contentColor = ApplicationTheme.colors.onBackground)
        ) {
            // The label is looked up by translation key rather than hard-coded.
            Text(stringResource(StringKey.SurveySuggestion.Button.RETURN_TO_MENU))
        }
    }
}
