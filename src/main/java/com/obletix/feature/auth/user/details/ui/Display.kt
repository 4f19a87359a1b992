/*
 * Draws the personal-details form from a Render state and turns taps into Event values passed to
 * the events callback, holding no state of its own. The date row, the gender row and the submit
 * button read render.isInProgress to block input and change their look while work is pending. The
 * button also needs render.isValid. Shown values come from render, with string resources used when
 * a field is unset. When render.error is non-null, an Error composable is emitted after the form
 * and gets the same events callback.
 */
package com.obletix.feature.auth.user.details.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.obletix.feature.auth.user.details.R
import com.obletix.feature.auth.user.details.domain.Event
import com.obletix.feature.auth.user.details.domain.Render
import com.obletix.feature.auth.user.details.ui.error.Error
import com.obletix.navigation.UiTree
import com.obletix.ui.common.BeeBackground
import com.obletix.ui.theme.ApplicationTheme
import com.obletix.user.UserGender

/**
 * Each recomposition rebuilds the whole screen from render, so any change to what is shown must
 * arrive as a new Render, and user actions leave only as Event values passed to events.
 */
@Composable
internal fun Display(
    modifier: Modifier,
    render: Render,
    events: ((Event) -> Unit)
) {
    // BeeBackground is emitted as a sibling of the Column, not its child, and takes its own
    // fillMaxSize modifier instead of the caller's modifier, so the bar paddings and test tag
    // below do not apply to it.
    BeeBackground(Modifier.fillMaxSize())

    // The system-bar and navigation-bar paddings keep content clear of those areas, and the test
    // tag lets UI tests find the screen root.
    Column(
        modifier = modifier
            .testTag(UiTree.PersonalInfo.tag)
            .systemBarsPadding()
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The two integers are passed as format arguments to the breadcrumbs string resource.
        Text(
            text = stringResource(R.string.feature_auth_user_details_breadcrumbs, 3, 4),
            modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp),
            color = ApplicationTheme.colors.onSurface,
            style = ApplicationTheme.typography.alternative.body1
        )
        // The three weighted spacers (3, 1 and 15) split the Column's leftover height in that
        // ratio. With 190dp to spare they get 30dp, 10dp and 150dp, which keeps the title block
        // high and pushes the footer and button to the bottom.
        Spacer(modifier = Modifier.weight(3f))
        Text(
            text = stringResource(R.string.feature_auth_user_details_title),
            style = ApplicationTheme.typography.alternative.h2
        )
        Text(
            text = stringResource(R.string.feature_auth_user_details_subtitle),
            modifier = Modifier
                .padding(
                    start = 32.dp,
                    top = 8.dp,
                    end = 32.dp,
                    bottom = 8.dp
                ),
            style = ApplicationTheme.typography.alternative.body1,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.weight(1f))
        // Tapping this row only sends Event.Date.Change, and the chosen date comes back later as
        // render.date. While render.isInProgress the click is disabled and the fill switches from
        // the background colour to the surface colour as a visual cue.
        Box(
            Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, end = 24.dp)
                .border(
                    BorderStroke(
                        width = 1.dp,
                        ApplicationTheme.colors.onSurface.copy(ContentAlpha.disabled)
                    ),
                    shape = ApplicationTheme.shapes.small
                )
                .background(
                    color = when {
                        render.isInProgress -> ApplicationTheme.colors.surface
                        else -> ApplicationTheme.colors.background
                    },
                    shape = ApplicationTheme.shapes.small
                )
                .clickable(
                    enabled = !render.isInProgress,
                    onClick = { events(Event.Date.Change) }
                )
                .testTag(UiTree.PersonalInfo.DateOfBirth.tag),
            contentAlignment = Alignment.TopStart
        ) {
            Row(
                modifier = Modifier.padding(16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The weighted label takes all the width the value text leaves, which pushes the
                // value to the row's end. The trailing asterisk marks the field as required and
                // matches the asterisk in front of the footer text.
                Text(
                    text = stringResource(R.string.feature_auth_user_details_date_of_birth) + "*",
                    modifier = Modifier.weight(1f),
                    style = ApplicationTheme.typography.alternative.body1.copy(fontWeight = FontWeight.Bold)
                )
                // A null date falls back to the not-selected string, which the gender row also
                // uses for Unknown.
                Text(
                    text = render.date ?: stringResource(R.string.feature_auth_user_details_not_selected),
                    color = ApplicationTheme.colors.onSurface,
                    style = ApplicationTheme.typography.alternative.body1
                )
            }
        }
        // This row has the same structure as the date row, with 12dp of top padding to separate
        // the two, and it sends Event.Gender.Change instead.
        Box(
            Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, top = 12.dp, end = 24.dp)
                .border(
                    BorderStroke(
                        width = 1.dp,
                        ApplicationTheme.colors.onSurface.copy(ContentAlpha.disabled)
                    ),
                    shape = ApplicationTheme.shapes.small
                )
                .background(
                    color = when {
                        render.isInProgress -> ApplicationTheme.colors.surface
                        else -> ApplicationTheme.colors.background
                    },
                    shape = ApplicationTheme.shapes.small
                )
                .clickable(
                    enabled = !render.isInProgress,
                    onClick = { events(Event.Gender.Change) }
                )
                .testTag(UiTree.PersonalInfo.Gender.tag),
            contentAlignment = Alignment.TopStart
        ) {
            Row(
                modifier = Modifier.padding(16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = stringResource(R.string.feature_auth_user_details_gender),
                    modifier = Modifier.weight(1f),
                    style = ApplicationTheme.typography.alternative.body1.copy(fontWeight = FontWeight.Bold)
                )
                // The when is used as a value with no else branch, so it must cover every
                // UserGender case, and adding a case needs a branch here. Other shows its own sex
                // text when that is non-null and a generic label otherwise.
                Text(
                    text = when (val gender = render.gender) {
                        is UserGender.Other -> {
                            gender.sex ?: stringResource(R.string.feature_auth_user_details_other_gender)
                        }
                        UserGender.Female -> stringResource(R.string.feature_auth_user_details_female)
                        UserGender.Male -> stringResource(R.string.feature_auth_user_details_male)
                        UserGender.NonBinary -> stringResource(R.string.feature_auth_user_details_non_binary)
                        UserGender.Unknown -> stringResource(R.string.feature_auth_user_details_not_selected)
                    },
                    color = ApplicationTheme.colors.onSurface,
                    style = ApplicationTheme.typography.alternative.body1
                )
            }
        }
        Spacer(modifier = Modifier.weight(15f))
        // The leading asterisk ties this footer note to the asterisk on the date label.
        Text(
            text = "*" + stringResource(R.string.feature_auth_user_details_footer),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 24.dp,
                    top = 0.dp,
                    end = 24.dp,
                    bottom = 16.dp
                ),
            color = ApplicationTheme.colors.onSurface,
            style = ApplicationTheme.typography.alternative.caption,
            textAlign = TextAlign.Justify
        )
        // Submit is enabled only when nothing is in progress and render.isValid is true. While in
        // progress the label is replaced by a spinner inside the same 64dp-high button, which
        // cannot be pressed again until progress ends.
        Button(
            onClick = { events(Event.Submit.Trigger) },
            modifier = Modifier
                .padding(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 36.dp)
                .height(64.dp)
                .fillMaxWidth()
                .testTag(UiTree.PersonalInfo.Submit.tag),
            enabled = !render.isInProgress && render.isValid
        ) {
            when {
                render.isInProgress -> {
                    CircularProgressIndicator(
                        color = ApplicationTheme.colors.onBackground
                    )
                }
                else -> {
                    Text(
                        text = stringResource(R.string.feature_auth_user_details_action),
                        color = ApplicationTheme.colors.onBackground,
                        style = ApplicationTheme.typography.alternative.button
                    )
                }
            }
        }
    }
    // The error UI is emitted after the Column, outside the form's layout. It receives the same
    // events callback, so its actions reach the same handler as the form's.
    if (render.error != null) {
        Error(
            error = render.error,
            events = events
        )
    }
}
