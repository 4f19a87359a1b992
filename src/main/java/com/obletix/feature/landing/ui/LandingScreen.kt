/*
 * Draws the landing page as one centered column of logo, decorative image, title, message and a
 * start button. It reads only render.isInProgress and reports taps through the events callback, so
 * the caller owns all state. The button sends Event.ClickStart; while a start is in progress it is
 * disabled and shows a spinner instead of its label.
 */
package com.obletix.feature.landing.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.obletix.feature.landing.R
import com.obletix.feature.landing.domain.Event
import com.obletix.feature.landing.domain.Render
import com.obletix.navigation.UiTree
import com.obletix.ui.common.AppLogo
import com.obletix.ui.material.ButtonStyle
import com.obletix.ui.material.FlatButton
import com.obletix.ui.theme.ApplicationTheme

@Composable
fun LandingScreen(
    modifier: Modifier,
    render: Render,
    events: (Event) -> Unit
) {
    // The test tags on this column and on the button let UI tests find the screen and its start
    // action; the inset padding keeps content clear of the system bars.
    Column(
        modifier = modifier
            .testTag(tag = UiTree.Landing.tag)
            .systemBarsPadding()
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The unweighted title and button are measured first, then leftover height is split 2:5:2
        // among logo, image and message; for example 900dp left gives 200dp, 500dp and 200dp.
        AppLogo(
            modifier = Modifier
                .padding(40.dp)
                .weight(2f),
            showTitle = true
        )
        // A null contentDescription makes accessibility services skip this purely decorative
        // image, which takes 60% of the column width.
        Image(
            painter = painterResource(id = R.drawable.deco_feature_landing),
            contentDescription = null,
            modifier = Modifier
                .weight(5f)
                .fillMaxWidth(0.6f)
        )
        Text(
            text = stringResource(id = R.string.feature_landing_title),
            style = ApplicationTheme.typography.alternative.h2
        )
        // Kotlin does not treat a dollar sign before a digit as a template, so the literal "$5"
        // fills the resource's first format placeholder.
        Text(
            text = stringResource(id = R.string.feature_landing_message, "$5"),
            modifier = Modifier
                .weight(2f)
                .fillMaxWidth()
                .padding(start = 40.dp, end = 40.dp, top = 16.dp, bottom = 16.dp),
            textAlign = TextAlign.Center,
            style = ApplicationTheme.typography.alternative.body1
        )
        // Disabling the button during progress stops repeated taps from sending ClickStart again
        // while work is running.
        FlatButton(
            modifier = Modifier
                .padding(start = 24.dp, end = 24.dp, top = 16.dp, bottom = 32.dp)
                .height(64.dp)
                .fillMaxWidth()
                .testTag(tag = UiTree.Landing.GetStarted.tag),
            onClick = { events(Event.ClickStart) },
            enabled = !render.isInProgress,
            style = ButtonStyle.Alternative
        ) {
            if (render.isInProgress) {
                CircularProgressIndicator(
                    color = ApplicationTheme.colors.onBackground
                )
            } else {
                Text(
                    text = stringResource(id = R.string.feature_landing_action),
                    style = ApplicationTheme.typography.alternative.button
                )
            }
        }
    }
}
