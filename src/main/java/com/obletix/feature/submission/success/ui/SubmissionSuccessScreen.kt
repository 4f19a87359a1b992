/*
 * Shows the confirmation screen after a submission, with a bottom sheet of extra explanation whose
 * visibility follows the isExplanationVisible flag of Render. Render is read-only input, and every
 * user action leaves through the events callback. Closing the sheet sends CloseInfoModal and
 * tapping the info link sends MoreInfo, so the sheet only opens or closes once a new Render
 * arrives with the flag changed. Below a fixed header, the body shows a text block when follow-up
 * surveys are Unavailable and a list of next stories for any other state. The subtitle is picked
 * from the first-submission, paid and unlock flags.
 */
package com.obletix.feature.submission.success.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obletix.feature.submission.success.R
import com.obletix.feature.submission.success.domain.Event
import com.obletix.feature.submission.success.domain.FollowUpSurveysState
import com.obletix.feature.submission.success.domain.Render
import com.obletix.feature.submission.success.ui.list.SubmissionSuccessNextStories
import com.obletix.feature.submission.success.ui.text.SubmissionSuccessMoreInfoModal
import com.obletix.feature.submission.success.ui.text.SubmissionSuccessText
import com.obletix.navigation.UiTree
import com.obletix.ui.theme.ApplicationTheme

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SubmissionSuccessScreen(
    render: Render,
    events: (Event) -> Unit
) {
    // This only sets the sheet's starting value on first composition; later flips of the flag are
    // applied by the LaunchedEffect below.
    val shouldExpand = when {
        render.isExplanationVisible -> ModalBottomSheetValue.Expanded
        else -> ModalBottomSheetValue.Hidden
    }
    // Returning false for HalfExpanded rejects that state, so the sheet only moves between Hidden
    // and Expanded.
    val modalSheetState = rememberModalBottomSheetState(
        initialValue = shouldExpand,
        confirmValueChange = {
            when (it) {
                // When the sheet is about to become Hidden, the screen reports CloseInfoModal so
                // that the producer of Render can clear isExplanationVisible and keep the flag in
                // step with the sheet.
                ModalBottomSheetValue.Hidden -> events(Event.Click.CloseInfoModal)
                else -> Unit
            }
            it != ModalBottomSheetValue.HalfExpanded
        }
    )

    ModalBottomSheetLayout(
        modifier = Modifier
            .testTag(UiTree.SurveySuggestion.tag)
            .statusBarsPadding(),
        sheetState = modalSheetState,
        sheetContent = { SubmissionSuccessMoreInfoModal(render, events) },
        sheetBackgroundColor = ApplicationTheme.colors.background,
        sheetContentColor = ApplicationTheme.colors.onSurface,
        scrimColor = Color.Transparent,
        content = { SubmissionSuccessView(render, events) },
    )

    // This is keyed on the flag, so it restarts on each flip and animates the sheet to match.
    // Without it, the sheet would stay at its initial value after first composition.
    LaunchedEffect(render.isExplanationVisible) {
        if (render.isExplanationVisible) {
            modalSheetState.show()
        } else {
            modalSheetState.hide()
        }
    }
}

@Composable
private fun SubmissionSuccessView(
    render: Render,
    events: (Event) -> Unit
) {
    // Navigation bar padding is added only while the explanation is visible; otherwise the
    // background extends under the navigation bar.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .let { if (render.isExplanationVisible) it.navigationBarsPadding() else it }
            .background(ApplicationTheme.colors.primary),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.align(Alignment.TopCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painterResource(id = R.drawable.ic_submission_success),
                null,
                modifier = Modifier.padding(top = 30.dp)
            )
            Text(
                stringResource(id = R.string.feature_submission_success_title),
                modifier = Modifier.padding(top = 12.dp, bottom = 8.dp),
                style = ApplicationTheme.typography.primary.h1.copy(
                    fontSize = 24.sp,
                    letterSpacing = (-0.5).sp,
                    lineHeight = 24.sp
                )
            )
            Text(
                getSubtitleText(render),
                modifier = Modifier.padding(horizontal = 24.dp),
                textAlign = TextAlign.Center
            )
            // This underlined text acts as a link. It only emits MoreInfo and does not open the
            // sheet itself, so the sheet appears when the new Render sets isExplanationVisible.
            Text(
                stringResource(id = R.string.feature_submission_success_generic_info_action),
                modifier = Modifier
                    .padding(top = 5.dp)
                    .clickable { events(Event.Click.MoreInfo) },
                style = ApplicationTheme.typography.primary.subtitle1.copy(
                    textDecoration = TextDecoration.Underline
                )
            )
            // The state is read once into a local, so the type check and the value handed to the
            // list are the same instance.
            val followUpSurveysState = render.followUpSurveysState
            if (followUpSurveysState is FollowUpSurveysState.Unavailable) {
                SubmissionSuccessText(render = render, events = events,)
            } else {
                // weight(1f) gives the list the column height left below the header. Only its top
                // corners are rounded, because the bottom corners are reset to 0.dp.
                SubmissionSuccessNextStories(
                    modifier = Modifier
                        .padding(top = 30.dp)
                        .fillMaxWidth()
                        .weight(1.0f)
                        .background(
                            color = ApplicationTheme.colors.background,
                            shape = ApplicationTheme.shapes.medium.copy(
                                bottomStart = CornerSize(0.dp),
                                bottomEnd = CornerSize(0.dp)
                            )
                        ),
                    state = followUpSurveysState,
                    events = events,
                )
            }
        }
    }
}

/**
 * The first-submission flag takes precedence: a first submission always gets a paid or unpaid
 * welcome, whatever the survey state. For example, isFirstSubmission false with Data and
 * isUnlocked true gives the unlocked subtitle. A locked Data, Unavailable or any other state gives
 * the generic subtitle.
 */
@Composable
private fun getSubtitleText(render: Render): String {
    fun getWelcomeSubtitle(render: Render): Int {
        val result = if (render.isPaidSubmission) {
            R.string.feature_submission_success_first_story_paid_subtitle
        } else {
            R.string.feature_submission_success_first_story_unpaid_subtitle
        }
        return result
    }

    fun getNotWelcomeSubtitle(render: Render): Int {
        val followUpSurveysState = render.followUpSurveysState

        // The is-check smart-casts followUpSurveysState to Data, which makes isUnlocked readable
        // in the same condition.
        val result = if (followUpSurveysState is FollowUpSurveysState.Data && followUpSurveysState.isUnlocked) {
            R.string.feature_submission_success_unlocked_subtitle
        } else {
            R.string.feature_submission_success_generic_subtitle
        }
        return result
    }

    return if (render.isFirstSubmission) {
        stringResource(getWelcomeSubtitle(render = render))
    } else {
        stringResource(getNotWelcomeSubtitle(render = render))
    }
}
