/*
 * Draws a sheet anchored to the bottom over a dimmed backdrop, offering four gender options and a
 * confirm button. Display takes everything it shows from Render and reports every user action
 * through the events callback. Tapping the backdrop sends Dismiss. Tapping a row sends Update with
 * that gender, typing in the Other field sends Update with Other carrying the text, and the button
 * sends Submit. While render.isInProgress is true the rows and button are disabled, and the button
 * also stays disabled while the gender is Unknown.
 */
package com.obletix.feature.gender.picker.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Button
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.obletix.feature.gender.picker.R
import com.obletix.feature.gender.picker.domain.Event
import com.obletix.feature.gender.picker.domain.Render
import com.obletix.navigation.UiTree.GenderPicker as Tree
import com.obletix.ui.theme.ApplicationTheme
import com.obletix.user.UserGender

/**
 * Stateless apart from the typed Other text and a focus requester, so the caller must feed each
 * Update back through a new Render for the check mark and field to move.
 */
@Composable
internal fun Display(
    modifier: Modifier,
    render: Render,
    events: (Event) -> Unit
) {
    val theme = ApplicationTheme
    // The translucent onSurface colour at alpha 0.8 is the backdrop. imePadding comes after
    // clickable, so the tap area still covers the whole box while the sheet is pushed above the
    // keyboard.
    Box(
        modifier = modifier
            .testTag(Tree.tag)
            .background(theme.colors.onSurface.copy(alpha = 0.8f))
            .clickable {
                events(Event.Dismiss)
            }
            .imePadding(),
        contentAlignment = Alignment.BottomCenter
    ) {
        // statusBarsPadding sits before background, so the sheet's colour stops below the status
        // bar. navigationBarsPadding sits after it, so the colour runs under the navigation bar
        // while the content stays clear of it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .statusBarsPadding()
                .background(
                    theme.colors.background,
                    RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp)
                )
                .pointerInput(Unit) {
                    // Taps inside the sheet stay here and never reach the backdrop.
                    detectTapGestures { }
                }
                .navigationBarsPadding()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // fillMaxWidth precedes clickable, so the full row width is the tap target, and the
            // vertical padding that follows lies inside that target.
            Row(
                modifier = Modifier
                    .testTag(Tree.Male.tag)
                    .fillMaxWidth()
                    .clickable(enabled = render.isInProgress.not()) {
                        events(Event.Update(gender = UserGender.Male))
                    }
                    .padding(vertical = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // weight(1f) gives the label all width left after the icon, so the check mark
                // stays at the end and a long label is cut to one line with an ellipsis.
                Text(
                    text = stringResource(id = R.string.feature_gender_picker_male),
                    modifier = Modifier.weight(1f),
                    style = theme.typography.alternative.h4,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // Compared by equality, so the mark appears only when the rendered gender is
                // exactly Male.
                if (render.gender == UserGender.Male) {
                    Icon(
                        imageVector = Icons.Default.Check,
                        contentDescription = null
                    )
                }
            }
            Divider()
            Row(
                modifier = Modifier
                    .testTag(Tree.Female.tag)
                    .fillMaxWidth()
                    .clickable(enabled = render.isInProgress.not()) {
                        events(Event.Update(gender = UserGender.Female))
                    }
                    .padding(vertical = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = stringResource(id = R.string.feature_gender_picker_female),
                    modifier = Modifier.weight(1f),
                    style = theme.typography.alternative.h4,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                if (render.gender == UserGender.Female) {
                    Icon(
                        imageVector = Icons.Default.Check,
                        contentDescription = null
                    )
                }
            }
            Divider()
            Row(
                modifier = Modifier
                    .testTag(Tree.NonBinary.tag)
                    .fillMaxWidth()
                    .clickable(enabled = render.isInProgress.not()) {
                        events(Event.Update(gender = UserGender.NonBinary))
                    }
                    .padding(vertical = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = stringResource(id = R.string.feature_gender_picker_non_binary),
                    modifier = Modifier.weight(1f),
                    style = theme.typography.alternative.h4,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                if (render.gender == UserGender.NonBinary) {
                    Icon(
                        imageVector = Icons.Default.Check,
                        contentDescription = null
                    )
                }
            }
            Divider()
            Row(
                modifier = Modifier
                    .testTag(Tree.Other.tag)
                    .fillMaxWidth()
                    .clickable(enabled = render.isInProgress.not()) {
                        // Sends a fresh Other built with its default arguments rather than echoing
                        // the current Other.
                        events(Event.Update(gender = UserGender.Other()))
                    }
                    .padding(vertical = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = stringResource(id = R.string.feature_gender_picker_other),
                    modifier = Modifier.weight(1f),
                    style = theme.typography.alternative.h4,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // A type check instead of equality, so an Other holding any sex value still marks
                // this row.
                if (render.gender is UserGender.Other) {
                    Icon(
                        imageVector = Icons.Default.Check,
                        contentDescription = null
                    )
                }
            }
            // Remembered outside the condition, so the same requester is kept whether or not the
            // Other field is currently shown.
            val other = remember { FocusRequester() }
            if (render.gender is UserGender.Other) {
                // render.gender is known to be Other here, so its sex can be read directly and may
                // be null.
                val initialise = render.gender.sex
                // Keyed on the rendered sex, so whenever Render brings a different value the local
                // text is rebuilt from it, with null shown as an empty field. Typing "ab" sends
                // Other(sex = "ab"), and if Render returns "ab" the key changes but the field
                // keeps the same text.
                var text by remember(initialise) {
                    mutableStateOf(initialise.orEmpty())
                }
                val modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(other)
                    .padding(vertical = 4.dp)
                    .border(1.dp, theme.colors.surface, RoundedCornerShape(4.dp))
                // The local text is set before the event, so the field echoes the keystroke at
                // once even before a new Render arrives.
                val action = { value: String ->
                    text = value
                    events(Event.Update(gender = UserGender.Other(sex = value)))
                }
                // The decoration box only draws the inner field, so there is no placeholder or
                // label; the outline comes from the border on the modifier.
                BasicTextField(
                    value = text,
                    onValueChange = action,
                    modifier = modifier,
                    singleLine = true,
                    decorationBox = { content -> content() }
                )
                // Keyed on Unit, so it runs each time the field enters composition, that is
                // whenever Other becomes selected, and it runs after the focusRequester modifier
                // is attached.
                LaunchedEffect(Unit) {
                    other.requestFocus()
                }
            }
            // Enabled only when nothing is in progress and a gender has been chosen; for example,
            // Male with isInProgress false enables it, while Unknown, or any gender during a
            // request, disables it.
            val enable = render.isInProgress.not() && render.gender != UserGender.Unknown
            Button(
                modifier = Modifier
                    .testTag(Tree.Submit.tag)
                    .padding(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 36.dp)
                    .fillMaxWidth()
                    .height(56.dp),
                onClick = { events(Event.Submit) },
                enabled = enable
            ) {
                Text(
                    text = "Confirm",
                    style = ApplicationTheme.typography.subtitle1
                )
            }
        }
    }
}
