/*
 * Shows a centred, scrollable error state for the activity list: a decorative icon, a fixed title
 * and a message taken from the given Render.Error, which falls back to a bundled string when that
 * error has no message.
 */
package com.obletix.feature.activity.list.ui.error

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Error
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.obletix.feature.activity.list.R
import com.obletix.feature.activity.list.domain.Render
import com.obletix.ui.theme.ApplicationTheme

/**
 * Everything shown comes from string resources, theme typography and render.error; the only
 * remembered state is the scroll position.
 */
@Composable
fun Error(
    modifier: Modifier = Modifier,
    render: Render.Error,
) {
    // Scrolling keeps the content reachable when the available height is smaller than the icon
    // plus both texts; IntrinsicSize.Max sizes the box to its content's intrinsic height, and
    // because padding comes after verticalScroll the 24dp padding scrolls with the content.
    Box(modifier = modifier
        .verticalScroll(rememberScrollState())
        .height(IntrinsicSize.Max)
        .padding(24.dp)
    ) {
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // contentDescription is null, so accessibility services skip the icon and only the two
            // texts are announced.
            Icon(
                imageVector = Icons.Outlined.Error,
                modifier = Modifier
                    .size(56.dp),
                tint = Color(0xFFD6D4D1),
                contentDescription = null,
            )
            Text(
                modifier = Modifier
                    .padding(0.dp, 8.dp),
                text = stringResource(id = R.string.feature_activity_list_error_title),
                textAlign = TextAlign.Center,
                style = ApplicationTheme.typography.primary.subtitle1,
                color = Color(0xFF918F8A),
            )
            // Only a null message falls back to the generic string; an empty but non-null message
            // is shown as is, leaving a blank line with its 8dp padding.
            Text(
                modifier = Modifier
                    .padding(0.dp, 8.dp),
                text = render.error.message
                    ?: stringResource(id = R.string.feature_activity_list_error_message),
                textAlign = TextAlign.Center,
                style = ApplicationTheme.typography.primary.body1,
                color = Color(0xFF918F8A),
            )
        }
    }
}
