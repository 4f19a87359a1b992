/*
 * Draws the collapsing header of the survey screen: a parallax header image, and a pinned row with
 * a close button, the survey name and, for moment surveys, a reminder button. Both parts read the
 * scaffold's toolbar progress, which the collapsing toolbar library reports as 1 when fully
 * expanded and 0 when collapsed. They turn it into alpha and shadow values, so the image fades and
 * the title appears as the user scrolls. Clicks are not handled here but passed up as Event values
 * through the events callback, and the model's survey state decides whether real content or a
 * placeholder is shown.
 */
package com.obletix.feature.survey.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter

import com.obletix.feature.survey.R
import com.obletix.feature.survey.domain.Event
import com.obletix.feature.survey.domain.Model
import com.obletix.feature.survey.domain.data.SurveyState
import com.obletix.navigation.UiTree
import com.obletix.survey.SurveyType
import com.obletix.ui.reminder.ReminderIcon
import com.obletix.ui.reminder.ReminderState
import com.obletix.ui.theme.ApplicationTheme

import me.onebone.toolbar.CollapsingToolbarScaffoldState
import me.onebone.toolbar.CollapsingToolbarScope

/**
 * Header image that scrolls at half the scroll speed (parallax 0.5) and fades with the toolbar,
 * since its alpha equals progress: fully opaque when expanded, invisible when collapsed.
 */
@Composable
fun CollapsingToolbarScope.SurveyScreenToolbarImage(
    state: CollapsingToolbarScaffoldState,
    model: Model
) {
    // Only the Success state has an image URL to load through Coil; every other state shows the
    // bundled placeholder at its own size (ContentScale.None), centred on a surface-coloured 230dp
    // band so the header keeps the same height.
    when (val survey = model.survey) {
        is SurveyState.Success -> Image(
            painter = rememberImagePainter(
                data = survey.survey.image,
                imageLoader = LocalImageLoader.current
            ),
            contentDescription = null,
            modifier = Modifier
                .parallax(ratio = 0.5f)
                .fillMaxWidth()
                .height(230.dp)
                .graphicsLayer { alpha = state.toolbarState.progress },
            contentScale = ContentScale.Crop
        )
        else -> Image(
            painter = painterResource(R.drawable.deco_survey_image_placeholder),
            contentDescription = null,
            modifier = Modifier
                .parallax(ratio = 0.5f)
                .fillMaxWidth()
                .height(230.dp)
                .background(ApplicationTheme.colors.surface)
                .graphicsLayer { alpha = state.toolbarState.progress },
            contentScale = ContentScale.None
        )
    }
}

/**
 * Pinned row drawn over the image, plus a divider under it; it stays on screen at every progress
 * value and only its alphas and shadows change.
 */
@Composable
fun SurveyScreenToolbarTitle(
    state: CollapsingToolbarScaffoldState,
    model: Model,
    events: (Event) -> Unit
) {
    Column {
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 4.dp)
                .statusBarsPadding()
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Close button; its shadow is progress * 4 dp above progress 0.1 and zero below, e.g.
            // progress 0.5 gives 2dp and 1.0 gives 4dp, so the button stands out against the image
            // and goes flat once the toolbar is nearly collapsed.
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .shadow(
                        elevation = (if (state.toolbarState.progress > 0.1) state.toolbarState.progress * 4 else 0f).dp,
                        shape = RoundedCornerShape(16.dp),
                        clip = true
                    )
                    .background(ApplicationTheme.colors.background, CircleShape)
                    .clickable { events(Event.Click.Back) },
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    painter = rememberVectorPainter(Icons.Outlined.Close),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = ApplicationTheme.colors.onBackground
                )
            }
            // Nothing beyond the close button is shown until the survey has loaded.
            when (val survey = model.survey) {
                is SurveyState.Success -> {
                    // The title's alpha is the inverse of the image's, e.g. progress 0.3 gives
                    // alpha 0.7, so the name appears as the image fades; weight(1f) gives it the
                    // row's remaining width.
                    Text(
                        text = survey.survey.name,
                        modifier = Modifier
                            .testTag(UiTree.Survey.Title.tag)
                            .padding(start = 4.dp, end = 52.dp)
                            .weight(1f)
                            .graphicsLayer { alpha = 1 - state.toolbarState.progress },
                        textAlign = TextAlign.Center,
                        maxLines = 1,
                        style = ApplicationTheme.typography.primary.h6
                    )
                    // Only MOMENT surveys get a reminder button; it uses the same progress-based
                    // shadow as the close button and reports clicks as Event.Click.Reminder.
                    if (survey.survey.type == SurveyType.MOMENT) {
                        ReminderIcon(
                            modifier = Modifier
                                .size(40.dp)
                                .shadow(
                                    elevation = (if (state.toolbarState.progress > 0.1) 4 * state.toolbarState.progress else 0f).dp,
                                    shape = RoundedCornerShape(16.dp),
                                    clip = true
                                ),
                            state = model.reminder,
                            padding = 8.dp,
                            onClick = { events(Event.Click.Reminder) }
                        )
                    }
                }
                else -> {}
            }
        }
        // Divider is only visible while the toolbar is almost fully collapsed
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .graphicsLayer {
                    // Progress 0.05 gives alpha 0.95, and anything from 0.1 upward gives 0, so the
                    // divider switches on abruptly just below 0.1 rather than fading in from zero.
                    alpha = if (state.toolbarState.progress < 0.1) 1 - state.toolbarState.progress else 0f
                }
        )
    }
}

@Composable
internal fun CollapsingToolbarScope.SurveyScreenToolbar(
    state: CollapsingToolbarScaffoldState,
    model: Model,
    events: (Event) -> Unit
) {
    // The title is emitted after the image, so it is drawn on top of it inside the toolbar.
    SurveyScreenToolbarImage(state, model)
    SurveyScreenToolbarTitle(state, model, events)
}
